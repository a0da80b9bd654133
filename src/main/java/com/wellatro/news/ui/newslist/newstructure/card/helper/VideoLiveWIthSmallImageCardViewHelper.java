/*
 * Opens small-image video cards by handing the click to a private VideoLiveCardViewActionHelper.
 * updateRelatedData copies the adapter, context and refreshData into that helper, and bindCardView
 * supplies the card view, so both must run before openDoc.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;

public class VideoLiveWIthSmallImageCardViewHelper extends CommonNewsCardViewHelper<VideoLiveCard> {
    /**
     * Built without arguments; its adapter, context and refreshData are filled in only by
     * updateRelatedData.
     */
    private VideoLiveCardViewActionHelper videoActonHelper = VideoLiveCardViewActionHelper.createFrom();

    private IVideoCardView cardView;

    public void bindCardView(IVideoCardView videoCardView) {
        this.cardView = videoCardView;
    }

    @Override
    public void updateRelatedData(ActionHelperRelatedData relatedData) {
        super.updateRelatedData(relatedData);
        // Assumes the related adapter is an INewsAdapter; otherwise the cast throws.
        videoActonHelper.adapter = (INewsAdapter) relatedData.adapter;
        videoActonHelper.context = relatedData.context;
        videoActonHelper.refreshData = relatedData.refreshData;
    }

    @Override
    public void openDoc(VideoLiveCard baseCard) {
        // needKeepImage is false, so special-size cards open without a shared image.
        videoActonHelper.clickTitle(baseCard, cardView, baseCard.getPlayPosition(), false);
    }
}
