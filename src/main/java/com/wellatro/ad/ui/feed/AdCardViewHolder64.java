/*
 * Plays a video ad whose image area animates between a height-to-width ratio of 0.5 and one of
 * 1.0. An AdScaleEvent with this card's ad id, delivered on the main thread, calls scaleUp for
 * action 0 or zoomOut for action 1. Each runs a 300 ms animation at most once per card, tracked by
 * a flag on the card, and skips when the measured ratio already equals its target. Autoplay needs
 * the card's autoplay flag, no ad already playing, and either wifi or self play.
 */
package com.wellatro.ad.ui.feed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdScaleEvent;
import unnamed.NetworkUtil;

public class AdCardViewHolder64 extends AdCardViewHolder7 {
    public float minRatio = 0.5f;
    public float maxRatio = 1.0f;

    public AdCardViewHolder64(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_64);
        largeImage.setLengthWidthRatio(minRatio);
    }

    public boolean shouldHideTitle() {
        return false;
    }

    @Override
    public void showImage() {
        loadImage(largeImage, card.getImageUrl(), 7);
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
    public IVideoData.VideoType getVideoType() {
        return IVideoData.VideoType.AD_FLOW_SCALE_CHANGE;
    }

    public float getCurrentRatio() {
        // Before measurement the width is 0, so the starting ratio minRatio is assumed instead of
        // dividing by zero.
        if (largeImage == null || largeImage.getMeasuredWidth() == 0) {
            return minRatio;
        }
        // For example, 540 px high by 1080 px wide gives 0.5.
        return (largeImage.getMeasuredHeight() * 1.0f) / largeImage.getMeasuredWidth();
    }

    public final void scaleUp() {
        if (card == null || card.hasScaleVideo) {
            return;
        }

        float currentRatio = getCurrentRatio();
        if (currentRatio == maxRatio) {
            return;
        }
        // The flag is set before the animation starts, so a second event for the same card does
        // nothing, even while this animation runs.
        card.hasScaleVideo = true;

        ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(0.0f, maxRatio);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = animation.getAnimatedFraction();
                // The animated fraction f runs from 0 to 1, giving 0.5 * (f + 1.0): 0.5 at the
                // start, 0.75 halfway and 1.0 at the end.
                largeImage.setLengthWidthRatio(minRatio * (animatedValue + maxRatio));
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    public void zoomOut() {
        if (card == null || card.hasZoomingVideo) {
            return;
        }

        float currentRatio = getCurrentRatio();
        if (currentRatio == minRatio) {
            return;
        }
        card.hasZoomingVideo = true;

        ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = animation.getAnimatedFraction();

                // This runs the other way: 1.0 - 0.5 * f gives 1.0 at the start, 0.75 halfway and
                // 0.5 at the end.
                largeImage.setLengthWidthRatio(maxRatio - (maxRatio - minRatio) * animatedValue);
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdScaleEvent event) {
        // Events that carry another ad's id are ignored.
        if (card != null && event.aid == card.getAid()) {
            if (event.action == 0) {
                scaleUp();
            } else if (event.action == 1) {
                zoomOut();
            }
        }
    }
}
