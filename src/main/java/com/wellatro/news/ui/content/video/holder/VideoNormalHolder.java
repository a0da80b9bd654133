/*
 * Binds a live-video card to the large-image card view in normal style and routes its clicks.
 * Clicks on the info part go to the action helper. Clicks on the image and play button ask the
 * VideoListener to play the card. The action helper and refresh data come in through setters and
 * must be set before clicking and binding.
 */
package com.wellatro.news.ui.content.video.holder;

import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithLargeImageCardView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.widgets.video.VideoInfoPartViewFlow;

import unnamed.VideoListener;

public class VideoNormalHolder extends BaseHolderIV<Card> implements View.OnClickListener {

    public VideoLiveWithLargeImageCardView cardView;
    public ImageView videoImage;
    public ImageView playButton;

    public VideoInfoPartViewFlow infoPart;
    public VideoLiveCard currentCard;
    public VideoListener videoListener;
    public VideoLiveCardViewActionHelper actionHelper;
    public RefreshData refreshData;


    public VideoNormalHolder(View itemView) {
        super(itemView);
        // Views are wired only when the item view is that card view. Otherwise every view field
        // stays null and binding only records the card.
        if (itemView instanceof VideoLiveWithLargeImageCardView) {
            cardView = (VideoLiveWithLargeImageCardView) itemView;
            infoPart = cardView.getInfoPart();
            infoPart.setOnClickListener(this);
            videoImage = cardView.getVideoImageView();
            videoImage.setOnClickListener(this);
            playButton = cardView.getPlayButton();
            playButton.setOnClickListener(this);
        }
    }

    public void setActionHelper(VideoLiveCardViewActionHelper actionHelper) {
        this.actionHelper = actionHelper;
        if (cardView != null) {
            cardView.setVideoCardViewActionHelper(actionHelper);
        }
        if (infoPart != null) {
            infoPart.setVideoLiveCardViewActionHelper(actionHelper);
        }
    }

    public void bindCard(Card card, int position) {
        // The normal style is applied before the type check, so it holds even for cards that are
        // then skipped.
        if (infoPart != null) {
            infoPart.setImmerStyle();
        }
        if (!(card instanceof VideoLiveCard)) {
            return;
        }
        currentCard = (VideoLiveCard) card;
        if (cardView != null) {
            // Reads refreshData's source type, so setRefreshData must be called first.
            cardView.setItemData(new ListViewItemData(ListViewItemData.DISPLAY_CARD.VIDEO_LIVE_LARGE, card), position,
                    false,refreshData.sourceType,false);
        }
    }

    @Override
    public void onBindViewHolder(Card card, Object object) {

    }

    @Override
    public void onClick(View v) {
        // Info-part clicks go to the action helper. Image and play-button clicks request playback
        // with the flag true.
        if (v == infoPart) {
            actionHelper.doClick(currentCard, cardView, getAdapterPosition(), true);
        } else if (videoListener != null){
            videoListener.playVideo(itemView, currentCard, true);
        }
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setRefreshData(RefreshData refreshData) {
        this.refreshData = refreshData;
    }
}
