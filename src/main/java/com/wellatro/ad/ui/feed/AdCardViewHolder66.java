/*
 * Plays a video ad in the shared large-image layout and keeps the title visible. Autoplay starts
 * whenever the card allows it and no ad video is already playing, with no check of the network
 * type.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

public class AdCardViewHolder66 extends AdCardViewHolder7 {
    public AdCardViewHolder66(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_66);
    }

    public boolean shouldHideTitle() {
        return false;
    }

    @Override
    public void tryAutoPlay() {
        if (card != null && card.videoAutoPlay) {
            // check ad playing
            if (!VideoManager.getInstance().isAdPlaying()) {
                playVideo(true);
            }
        }
    }

    @Override
    public void showImage() {
        loadImage(largeImage, card.getImageUrl(), 7);
    }

    @Override
    public IVideoData.VideoType getVideoType() {
        return IVideoData.VideoType.AD_FLOW;
    }
}
