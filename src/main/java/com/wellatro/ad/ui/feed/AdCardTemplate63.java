/*
 * Video ad card variant that shows a cover image at ratio 1.0 and plays in the ad-flow video mode.
 * tryAutoPlay starts playback only when no video is already playing and the network is wifi or
 * autoplay on mobile is allowed.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.NetworkUtil;
import unnamed.VideoManager;
import unnamed.VideoConfig;

public class AdCardTemplate63 extends AdCardTemplate7 {

    public AdCardTemplate63(Context context) {
        super(context);
    }

    public AdCardTemplate63(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate63(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showLargeImage() {
        // The ratio is set to 1.0 both in the inherited field and on the view before the image is
        // requested.
        imageRatio = 1.0f;
        largeImageView.setLengthWidthRatio(imageRatio);
        loadImage(largeImageView, adCard.getImageUrl(), 7);
    }

    @Override
    protected VideoConfig.VideoType getVideoType() {
        return VideoConfig.VideoType.AD_FLOW;
    }

    @Override
    public void tryAutoPlay() {
        String net = NetworkUtil.getNetworkType();
        // The comparison ignores case and is called on the literal, so a null network type simply
        // counts as not wifi.
        boolean isWifi = "wifi".equalsIgnoreCase(net);
        if (!VideoManager.getInstance().isVideoPlaying()
                && (isWifi || VideoManager.getInstance().isAutoPlayOnMobileAllowed())) {
            playVideo(true);
        }
    }
}
