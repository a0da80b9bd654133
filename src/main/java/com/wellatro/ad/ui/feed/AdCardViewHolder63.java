/*
 * Plays a video ad in a square large image (ratio 1.0) and keeps the title visible. tryAutoPlay
 * starts playback only when the card allows autoplay and no ad video is already playing. It also
 * needs either a network type of "wifi", compared without regard to case, or VideoManager
 * reporting self play.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import unnamed.NetworkUtil;

public class AdCardViewHolder63 extends AdCardViewHolder7 {
    public AdCardViewHolder63(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_63);
        largeImage.setLengthWidthRatio(1.0f);
    }

    public boolean shouldHideTitle() {
        return false;
    }

    @Override
    public void tryAutoPlay() {
        // check isWifi
        boolean isWifi = "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType());
        if (card != null && card.videoAutoPlay) {
            // check ad playing
            if (!VideoManager.getInstance().isAdPlaying()) {
                if (isWifi || VideoManager.getInstance().isSelfPlay()) {
                    playVideo(true);
                }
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
