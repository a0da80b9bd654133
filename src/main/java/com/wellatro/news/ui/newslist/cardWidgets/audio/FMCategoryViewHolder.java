/*
 * Shows an FM category card as a round image with the category title, and opens that category's
 * station list on tap. Each tap first submits a click event carrying the page id and the category
 * title as a custom parameter. It then launches the station screen in classification mode with the
 * card's subtype and title. showItemData sizes the image to a 42 dp square before giving it the
 * URL.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.bun.miitmdid.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.FMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DensityUtils;
import unnamed.ReportEvent;

public class FMCategoryViewHolder extends
        NewsBaseViewHolder<FMCategoryCard, NewsBaseCardViewHelper<FMCategoryCard>> {
    private final YdRoundedImageView mImage;
    private final YdTextView mSubtype;

    public FMCategoryViewHolder(ViewGroup inflater) {
        super(inflater, 2131558793, CommonNewsCardViewHelper.<FMCategoryCard>createFrom());

        mImage = (YdRoundedImageView)findViewById(R.id.image);
        mSubtype = (YdTextView)findViewById(2131365565);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReportEvent.Builder(2502)
                        .page(actionHelper.getPageEnumId())
                 .addCustomParam("category", card.title).submit();

                // The mode is passed as the ordinal of CLASSIFICATION_STATIONS, so reordering that
                // enum changes the value the station screen receives.
                FMStationActivity
                        .launch(v.getContext(), FMStationActivity.ItemType.CLASSIFICATION_STATIONS.ordinal(),
                                card.subtype, card.title
                        );

            }
        });
    }

    @Override
    public void showItemData() {
        super.showItemData();

        mImage.setCustomizedImageSize(DensityUtils.dp2px(42.0F), DensityUtils.dp2px(42.0F));
        mImage.setImageUrl(card.image, 5, false);
        // The view named for the subtype shows the card title; the subtype itself is used only
        // when launching the station screen.
        mSubtype.setText(card.title);
    }
}
