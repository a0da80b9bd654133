/*
 * Shows a feed ad card on AdCardViewHolder41 whose image serves as the surface for an inline
 * vine-style video ad. Both autoPlayIfAllowed and manual play go through playVideo. playVideo
 * rebuilds videoData from the card and hands the image, cover view and play button to
 * VideoManager. An auto-play request made before the image is measured waits for the next draw
 * through one cached pre-draw listener. Clicks are reported, then sent to the feedback dialog, to
 * the ad's click handling plus the /m/vine screen, or to launchActivity.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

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

public class AdCardViewHolder24 extends AdCardViewHolder41 {

    public AdFlowVineCoverView coverView;
    public AdFlowVineVideoView videoView;

    public AdCardViewHolder24(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_24);

        image.setLengthWidthRatio(1.128f);
        // After the parent constructor, titleView is pointed at this layout's title view.
        titleView = (TextView) findViewById(R.id.title);
        coverView = (AdFlowVineCoverView) findViewById(R.id.cover_view);
        videoView = (AdFlowVineVideoView) findViewById(R.id.video_view);
        // The video view gets both touch and click callbacks, but the cover gets clicks only. A
        // cover tap falls through to launchActivity in onClick.
        videoView.setOnTouchListener(this);
        videoView.setOnClickListener(this);
        coverView.setOnClickListener(this);
    }

    @Override
    public void showImage() {
        image.withImageUrl_2(card.getImageUrl())
                .withDirectUrl(true)
                .withHideRadiusSide(4)
                .build();
    }

    @Override
    public void autoPlayIfAllowed() {
        if (isVideoAutoPlay()) {
            playVideo(true);
        }
    }

    @Override
    public ViewTreeObserver.OnPreDrawListener getPreDrawListener() {
        // Created lazily and cached, so playVideo's remove-then-add pair always targets one
        // instance.
        if (preDrawListener == null) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    VideoManager.getInstance().prepareVideoWithAd(
                            (Activity) getContext(),
                            image,
                            coverView,
                            playButton,
                            image.getMeasuredWidth(),
                            image.getMeasuredHeight(),
                            videoData);

                    // Detaches after the first pre-draw so preparation runs once per deferral;
                    // returning true lets the frame draw.
                    image.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            };
        }
        return preDrawListener;
    }

    public IVideoData.VideoType videoType() {
        return IVideoData.VideoType.AD_FLOW_VINE;
    }

    @Override
    public boolean playVideo(boolean autoPlay) {
        // Rebuilt on every call. The deferred listener reads this field when it fires, so it uses
        // the newest data.
        videoData = VideoDataBuilder.build(card, videoType(), autoPlay, true);

        VideoManager videos = VideoManager.getInstance();
        if (autoPlay) {
            int width = image.getMeasuredWidth();
            int height = image.getMeasuredHeight();
            // A zero in either dimension means the image has not been measured yet.
            if (width == 0 || height == 0) {
                // not measured yet, start once the image has been laid out
                image.getViewTreeObserver().removeOnPreDrawListener(getPreDrawListener());
                image.getViewTreeObserver().addOnPreDrawListener(getPreDrawListener());
                // A provisional success: it is true whenever a context exists, because preparation
                // has not happened yet.
                return getContext() != null;
            }

            return videos.prepareVideoWithAd(
                    (Activity) getContext(),
                    image,
                    coverView,
                    playButton,
                    width,
                    height,
                    videoData);
        } else {
            // Manual play skips the measurement check and starts at the image's current size.
            return videos.startPlayback(
                    (Activity) getContext(),
                    image,
                    coverView,
                    playButton,
                    image.getMeasuredWidth(),
                    image.getMeasuredHeight(),
                    videoData);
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

            // Reached after either click branch, so the vine screen opens for third-party and own
            // ads alike.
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

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();
        // After the parent's binding, the video and cover views are bound to the card, and the
        // image is loaded through showImage's builder.
        videoView.bindAdvertisement(card);
        coverView.bind(card);
        showImage();
    }
}
