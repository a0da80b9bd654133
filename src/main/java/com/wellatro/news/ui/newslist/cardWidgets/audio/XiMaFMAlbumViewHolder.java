/*
 * Default album view holder: it shows a 272 by 272 cover and fills a content layout with the
 * title, a summary, the formatted play count and the track count badge. A click on the whole item
 * passes the bound card to the action helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.fm.XimaAlbumActiomHelper;
import com.wellatro.news.widget.xima.XiMaFMVerticalChildListContentLayout;

import unnamed.CountFormatter;

@SuppressWarnings("all")
public class XiMaFMAlbumViewHolder extends BaseItemViewHolderWithExtraData<XiMaFMAlbumCard, XimaAlbumActiomHelper>
        implements View.OnClickListener {

    private YdNetworkImageView ivImage;

    private XiMaFMVerticalChildListContentLayout contentLayout;

    private XiMaFMAlbumCard mCard;

    public XiMaFMAlbumViewHolder(ViewGroup parent) {
        super(parent, 2131559096, new XimaAlbumActiomHelper());
        init();
    }

    private void init() {
        ivImage = (YdNetworkImageView) findViewById(2131363962);
        contentLayout = (XiMaFMVerticalChildListContentLayout) findViewById(2131362885);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click before any card has been bound does nothing.
        if (actionHelper != null && mCard != null) {
            actionHelper.onclick(getContext(), mCard);
        }
    }

    @Override
    public void onBindViewHolder(XiMaFMAlbumCard card, @Nullable ActionHelperRelatedData relatedData) {
        // A null card returns before anything is touched, so the previous card's content and mCard
        // stay in place and clicks still act on that card.
        if(card == null) {
            return;
        }
        super.onBindViewHolder(card,relatedData);
        mCard = card;
        ivImage.withImageUrl_2(card.image).withImageSize(5).withCustomizedImageSize_2(272, 272).withDirectUrl(false).build();
        contentLayout.setTitle(mCard.title)
                .setContent(mCard.summary, 2)
                .setDescription(CountFormatter.formatPlayCount(mCard.playNumber))
                .setBadge(CountFormatter.formatTrackCount(mCard.includeTrackCount));
    }
}
