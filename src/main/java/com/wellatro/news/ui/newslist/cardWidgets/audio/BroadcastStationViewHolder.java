/*
 * Shows an FM station card as an image, a title and a source, and opens the station's content list
 * on tap. showItemData sizes the image to a 54 dp square before giving it the URL. The whole row
 * is clickable. A tap reports a click event only when the page id is 300, then launches the list
 * screen with the station's from-id, image and source.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.FMStationCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DensityUtils;
import unnamed.ReportEvent;

public class BroadcastStationViewHolder extends NewsBaseViewHolder<FMStationCard, NewsBaseCardViewHelper<FMStationCard>> {

    private final YdRoundedImageView mImage;
    private final YdTextView mTitle;
    private final YdTextView mSource;

    public BroadcastStationViewHolder(ViewGroup inflater) {
        // The explicit type argument makes the common helper produce a helper typed for
        // FMStationCard, which the base class constructor expects.
        super(inflater, 2131558760, CommonNewsCardViewHelper.<FMStationCard>createFrom());

        mImage = (YdRoundedImageView) findViewById(2131363962);
        mTitle = (YdTextView) findViewById(2131365970);
        mSource = (YdTextView) findViewById(2131365960);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click event is sent only on the page whose enum id is 300, and that id is also
                // used as the event type. On any other page the tap only launches the list.
                if (actionHelper.getPageEnumId() == 300) {
                    new ReportEvent.Builder(300)
                            .page(actionHelper.getPageEnumId())
                            .fromId(card.getFromId())
                            .title(card.title)
                            .submit();
                }

                FMContentListActivity.launch(v.getContext(), card.getFromId(), card.image, card.source);
            }
        });
    }

    @Override
    public void showItemData() {
        super.showItemData();

        // The image is fixed at 54 by 54 dp, converted to pixels by dp2px, before the URL is set.
        mImage.setCustomizedImageSize(DensityUtils.dp2px(54.0F), DensityUtils.dp2px(54.0F));
        mImage.setImageUrl(card.image, 5, false);
        mTitle.setText(card.title);
        mSource.setText(card.source);
    }
}
