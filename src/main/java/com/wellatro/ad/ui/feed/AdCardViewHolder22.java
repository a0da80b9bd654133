/*
 * Shows a feed ad card whose large image doubles as the surface for an inline vine-style video ad.
 * Automatic play (through tryAutoPlay) and manual play both go through playVideo. playVideo builds
 * a fresh videoData from the card and hands the image, cover view and play button to VideoManager.
 * If auto-play comes before the image has been measured, one cached pre-draw listener puts
 * preparation off until the next draw. Clicks are reported first, then routed to the feedback
 * dialog, to the ad's click handling plus the /m/vine screen, or to launchActivity.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.R;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.data.card.Card;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import unnamed.AdDownloadHelper;
import unnamed.Router;
import unnamed.ThirdAdClickHelper;
import unnamed.TimeUtil2;
import unnamed.VideoDataBuilder;

public class AdCardViewHolder22 extends AdCardViewHolder7 {

    public AdFlowVineCoverView coverView;
    public AdFlowVineVideoView videoView;

    public AdCardViewHolder22(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_22);

        largeImage.setLengthWidthRatio(1.128f);
        videoView = (AdFlowVineVideoView) findViewById(R.id.video_view);
        coverView = (AdFlowVineCoverView) findViewById(R.id.cover_view);

        // Both the video view and the cover view send clicks to onClick. The cover's id matches
        // neither video id there, so a cover tap ends in launchActivity.
        videoView.setOnClickListener(this);
        videoView.setOnTouchListener(this);
        coverView.setOnClickListener(this);
    }

    @Override
    public void showImage() {
        largeImage.withImageUrl_2(card.getImageUrl())
            .withDirectUrl(true)
            .withHideRadiusSide(4)
            .build();
    }

    @Override
    public void tryAutoPlay() {
        if (isVideoAutoPlay()) {
            playVideo(true);
        }
    }

    @Override
    public ViewTreeObserver.OnPreDrawListener getPreDrawListener() {
        // Created once and cached, so the remove and add calls in playVideo always target the same
        // instance and never stack duplicates.
        if (preDrawListener == null) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // Reads the videoData field when the listener fires, so it uses whatever the
                    // most recent playVideo call built.
                    VideoManager.getInstance().prepareVideoWithAd(
                            (Activity) getContext(),
                            largeImage,
                            coverView,
                            playButton,
                            largeImage.getMeasuredWidth(),
                            largeImage.getMeasuredHeight(),
                            videoData);

                    // Detaches after the first pre-draw so preparation runs once per deferral;
                    // returning true lets that frame draw.
                    largeImage.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            };
        }
        return preDrawListener;
    }

    @Override
    public IVideoData.VideoType getVideoType() {
        return IVideoData.VideoType.AD_FLOW_VINE;
    }

    @Override
    public boolean playVideo(boolean autoPlay) {
        // Rebuilt on every call, so a deferred preparation picks up the data from the latest call.
        videoData = VideoDataBuilder.build(card, getVideoType(), autoPlay, true);

        VideoManager videos = VideoManager.getInstance();
        if (autoPlay) {
            int width = largeImage.getMeasuredWidth();
            int height = largeImage.getMeasuredHeight();
            // A zero in either dimension means layout has not run yet, as for a freshly bound row
            // that reports 0 x 0.
            if (width == 0 || height == 0) {
                // not measured yet, start once the image has been laid out
                largeImage.getViewTreeObserver().removeOnPreDrawListener(getPreDrawListener());
                largeImage.getViewTreeObserver().addOnPreDrawListener(getPreDrawListener());
                // A provisional result: it is true whenever a context exists, because preparation
                // has not happened yet.
                return getContext() != null;
            }

            return videos.prepareVideoWithAd(
                    (Activity) getContext(),
                    largeImage,
                    coverView,
                    playButton,
                    width,
                    height,
                    videoData);
        } else {
            // Manual play skips the measurement check and starts at whatever size the image has
            // now.
            return videos.startPlayback(
                    (Activity) getContext(),
                    largeImage,
                    coverView,
                    playButton,
                    largeImage.getMeasuredWidth(),
                    largeImage.getMeasuredHeight(),
                    videoData );
        }
    }

    @Override
    public void onClick(View v) {
        reportClick();

        int id = v.getId();
        if (id == R.id.btnToggle) {
            showFeedbackDialog(itemView, feedbackButton);

        } else if (id == R.id.video_view || id == R.id.video_play_button) {
            if (ThirdAdData.isThirdAd(card)) {
                getClickRouter(card).openThirdAd(getContext(), ThirdAdClickHelper.createClickInfo(getContext(), card, buildClickParam()));
            } else {
                AdDownloadHelper.handleClick(card, true, TimeUtil2.currentTime(), true,
                        null, buildClickParam());
            }

            // Reached after either branch, so the vine screen opens for third-party and own ads
            // alike, carrying the card's channel and id.
            Router.getInstance().path("/m/vine")
                    .withInt("vine_type", 8)
                    .withObject("ad_card", card)
                    .withString("vine_from_id", ((Card) card).channelFromId)
                    .withString("vine_play_card_id", ((Card) card).id)
                    .navigate();
        } else {
            launchActivity();
        }
    }

    public boolean useDefaultVideoLayout() {
        return false;
    }

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();

        coverView.bind(card);
        videoView.bindAdvertisement(card);
    }
}
