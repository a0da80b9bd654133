/*
 * Shows a large-image ad card whose video can be played inline, started by the user or auto-played
 * when the card is attached. Two players take part: AdVideoManager drives a floating scale view
 * and replay view that are moved by FloatVideoController animations, while VideoManager prepares
 * or plays the video over largeImage and playButton. When largeImage has not been measured yet,
 * the start is deferred to a one-shot pre-draw listener that runs after layout. The
 * videoController listener is added in initVideo and onAttach and removed in onDetach, which also
 * resets the VideoManager player and hides both floating views.
 */
package com.wellatro.ad.ui.feed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdDownloadHelper;
import unnamed.AdVideoManager;
import unnamed.AdViewFactory;
import unnamed.AsyncTaskHelper;
import unnamed.FloatVideoController;
import unnamed.FontSizeManager;
import unnamed.NetworkUtil;
import unnamed.ShowVideoEvent;
import unnamed.TimeUtil2;
import unnamed.VideoDataBuilder;
import unnamed.VideoDataFactory;
import unnamed.VideoPlayable;

@SuppressWarnings("ConfusingFloatingPointLiteral")
public class AdCardViewHolder7 extends AdCardViewHolder3 implements VideoPlayable {

    public final ImageView playButton;
    public IVideoData videoData;
    public final TextView durationView;
    public final View durationBackground;
    public final View bottomImageLine;
    /**
     * Default ratio of 0.5625 (9/16), passed to largeImage in the constructor.
     */
    public float aspectRatio = 0.5625F;
    /**
     * Created lazily by getPreDrawListener and then reused, so that playVideo can remove and
     * re-add the same instance.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    public AdCardViewHolder7(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_7);
    }

    public final Rect visibleRect = new Rect();
    /**
     * Field initializers run before the constructor body, so videoController is already set when
     * the constructor calls initVideo and addListener.
     */
    public FloatVideoController videoController = AdVideoManager.getInstance().getController();
    /**
     * Receives animation callbacks from videoController while it is registered, that is, between
     * initVideo or onAttach and onDetach.
     */
    public FloatVideoController.AnimationListener videoListener = new FloatVideoController.AnimationListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (replayView == null) return;
            // The animated value is a PointF, used here as the new on-screen position of
            // replayView.
            PointF point = (PointF) animation.getAnimatedValue();
            replayView.setX(point.x);
            replayView.setY(point.y);
        }

        @Override
        public void onAnimationEnd(boolean isCancel) {
            if (replayView == null || scaleVideoView == null) return;
            // The scale view takes over from the replay view only when the animation ran to the
            // end; a cancelled animation skips the video start and its report.
            if (!isCancel) {
                scaleVideoView.reuseFrom(replayView);
                replayView.setAdvertisement(adCard);
                onStartVideo();
            }

            // The replay view is removed from its parent 100 ms later in both cases, not at once.
            AsyncTaskHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    replayView.removeFromParent();
                }
            }, 100L);
        }

        public final void onStartVideo() {
            hideKeypad();
            AdDownloadHelper.reportVideoAction(adCard, "video_start", null);
        }
    };
    public FrameLayout videoContainer;
    public ScaleVideoView scaleVideoView;
    public ScaleVideoView replayView;

    @Override
    public float getTextSizeForDate() {
        // Only the large-text ad style overrides the date text size, with a scaled 14; every other
        // style keeps the parent's size.
        if (AdViewFactory.getStyle(adCard) == AdViewFactory.STYLE_TEXT_LARGE) {
            return FontSizeManager.getScaledSize(14f);
        } else {
            return super.getTextSizeForDate();
        }
    }

    public void tryAutoPlay() {
        // With floating video available, an unprepared player defers start to a pre-draw pass and
        // returns; a prepared one is stopped first, and the inline auto-play checks below still
        // run.
        if (isVideoEnabled() && AdVideoManager.getInstance().isEnabled()) {
            if (!AdVideoManager.getInstance().isPrepared()) {
                playAfterPreDraw();
                return;
            } else {
                AdVideoManager.getInstance().stopVideo();
            }
        }

        // The network type is compared without regard to case, so "WIFI" and "wifi" both count as
        // Wi-Fi.
        boolean isWifi = "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType());

        // Auto-play needs all of these: the card's auto-play flag, a template other than 207, no
        // ad already playing in VideoManager, Wi-Fi or self-play mode, and no report mark on the
        // card.
        if (adCard != null && adCard.videoAutoPlay
                && adCard.getTemplate() != 207
                && !VideoManager.getInstance().isAdPlaying()
                && (isWifi || VideoManager.getInstance().isSelfPlay())
                && !reportMarked) {
            // Hiding the replay overlay before the video starts keeps it off the playing video.
            if (replayView != null) {
                replayView.setVisibility(View.GONE);
            }
            playVideo(true);
        }
    }

    public final boolean hasBottomImages() {
        // At least four URLs are required because bindExtraContent reads indexes 0 to 3; a shorter
        // array hides the bottom image line.
        return adCard.bottomImageUrls != null && adCard.bottomImageUrls.length >= 4;
    }

    public ViewTreeObserver.OnPreDrawListener getPreDrawListener() {
        if (preDrawListener == null) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Runs once largeImage is measured, so the prepared video gets its real width
                    // and height, then unregisters itself so it prepares only once per
                    // registration.
                    VideoManager.getInstance().prepareVideo(((Activity) getContext()), largeImage, playButton, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), videoData);
                    largeImage.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            };
        }

        return preDrawListener;
    }

    public ViewTreeObserver.OnPreDrawListener createVideoStartListener() {
        return new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (AdVideoManager.getInstance().canAutoPlay()) {
                    // getLocationInWindow fills the array with x at index 0 and y at index 1; that
                    // window position becomes the start point of the floating video animation.
                    int[] lines = new int[2];
                    largeImage.getLocationInWindow(lines);
                    videoController.setStartPosition(new PointF(lines[0], lines[1]));
                    AdVideoManager.getInstance().bindVideo(adCard, largeImage);
                } else {
                    AdVideoManager.getInstance().stopVideo();
                }
                // Each call makes a new listener, and each removes itself after its first
                // pre-draw, so it acts once.
                largeImage.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        };
    }

    public IVideoData.VideoType getVideoType() {
        // Template 7 is played as AD_FLOW; every other template uses AD_LARGE.
        if (adCard.getTemplate() == 7) {
            return IVideoData.VideoType.AD_FLOW;
        } else {
            return IVideoData.VideoType.AD_LARGE;
        }
    }

    /**
     * Returns true here, so the video branches in tryAutoPlay and initVideo depend only on
     * AdVideoManager being enabled.
     */
    public boolean isVideoEnabled() {
        return true;
    }

    public final void initVideo() {
        if (isVideoEnabled()
                && AdVideoManager.getInstance().isEnabled()) {
            // Without a videoFrame in the layout the views are still created, but the scale view
            // is not added and no replay click handler is set.
            videoContainer = (FrameLayout) findViewById(R.id.videoFrame);
            scaleVideoView = AdVideoManager.getInstance().createScaleVideoView(getContext());
            replayView = AdVideoManager.getInstance().createReplayView();
            AdVideoManager.getInstance().attachActivity((Activity) getContext());

            if (videoContainer != null) {
                videoContainer.addView(scaleVideoView);

                replayView.setVideoContainer(videoContainer);
                replayView.setOnReplayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A replay tap hides the overlay and restarts as a user start, calling
                        // playVideo with false.
                        replayView.setVisibility(View.GONE);
                        playVideo(false);
                    }
                });
            }

            // The listener is added even without a container, so onDetach always has it to remove.
            videoController.addListener(videoListener);
        }
    }

    public final void playAfterPreDraw() {
        // Builds the video data before the pre-draw pass, so the data is ready when the listener
        // binds the video.
        videoData = VideoDataBuilder.build(adCard, getVideoType(), true, true);
        largeImage.getViewTreeObserver().addOnPreDrawListener(createVideoStartListener());
    }

    public void resetView() {
        largeImage.setVisibility(View.VISIBLE);
        durationView.setVisibility(View.VISIBLE);
        durationBackground.setVisibility(View.VISIBLE);

        // Unregisters this holder if it is registered, so later events stop reaching
        // onEventMainThread.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean playVideo(boolean isAuto) {
        // videoData is rebuilt on every call; isAuto goes into the built data and also picks the
        // branch below.
        videoData = VideoDataBuilder.build(adCard, getVideoType(), isAuto, true);

        VideoManager videoManager = VideoManager.getInstance();
        if (isAuto) {
            int w = largeImage.getMeasuredWidth();
            int h = largeImage.getMeasuredHeight();

            // A width or height of 0 means largeImage has not been laid out yet, so preparing is
            // put off to the pre-draw listener.
            if (w != 0 && h != 0) {
                return videoManager.prepareVideo(((Activity) getContext()), largeImage, playButton, w, h, videoData);
            } else {
                // Removing the shared listener before adding it again keeps repeated calls from
                // registering it twice.
                largeImage.getViewTreeObserver().removeOnPreDrawListener(getPreDrawListener());
                largeImage.getViewTreeObserver().addOnPreDrawListener(getPreDrawListener());
                // The deferred path cannot report the prepare result, so it returns true whenever
                // a context exists.
                return getContext() != null;
            }
        } else {
            return videoManager.playVideo(((Activity) getContext()), largeImage, playButton, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), videoData);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // scaleVideoView is non-null only if initVideo ran its enabled branch, so the listener
        // comes back only for holders that use floating video.
        if (scaleVideoView != null) {
            videoController.addListener(videoListener);
        }
        tryAutoPlay();
    }

    @Override
    public void onClick(View view) {
        hideKeypad();
        // The feedback toggle opens the feedback dialog; a play button tap with video_type other
        // than 1 plays inline when a video URL exists; other taps, including play taps with
        // video_type 1 or no card, open the ad.
        if (view.getId() == R.id.btnToggle) {
            showFeedbackDialog(itemView, findViewById(R.id.btnToggle));
        } else if (view.getId() == R.id.video_play_button && adCard != null && adCard.video_type != 1) {
            if (!TextUtils.isEmpty(adCard.videoUrl)) {
                boolean started = playVideo(false);
                // The mask and the play report happen only when VideoManager says playback
                // started.
                if (started) {
                    updateMask(true);
                    AdDownloadHelper.reportVideoPlay(adCard, TimeUtil2.now());
                }
            }
        } else {
            launchActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        videoController.removeListener(videoListener);
        VideoManager.getInstance().resetVideo(((Activity) getContext()), videoData);
        if (replayView != null) {
            replayView.setVisibility(View.GONE);
            // Hides the replay overlay and calls handleError with false before the holder goes off
            // screen.
            replayView.handleError(false);
        }

        if (scaleVideoView != null) {
            scaleVideoView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event != null && event instanceof ShowVideoEvent) {
            // Only a ShowVideoEvent with visible set restores the image and duration views; other
            // events are ignored.
            if (((ShowVideoEvent) event).visible) {
                resetView();
            }
        }
    }

    @Override
    public void showImage() {
        loadImage(largeImage, adCard.getImageUrl(), 7);
    }

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();

        if (adCard != null) {
            if (scaleVideoView != null) {
                scaleVideoView.setAdvertisement(adCard);
            }

            // Worked examples: 125 seconds gives minute 2, second 5, shown as "02:05"; 3725
            // seconds gives minute 62, so hour 1, minute 2, shown as "01:02:05". Zero or negative
            // hides the duration and its background.
            int videoDuration = adCard.videoDuration;
            if (videoDuration <= 0) {
                durationView.setVisibility(View.GONE);
                durationBackground.setVisibility(View.GONE);
            } else {
                int second = videoDuration % 60;
                int minute = videoDuration / 60;
                if (minute < 60) {
                    durationView.setText(String.format("%02d:%02d", minute, second));
                } else {
                    int hour = minute / 60;
                    minute = minute % 60;
                    durationView.setText(String.format("%02d:%02d:%02d", hour, minute, second));
                }

                if (!TextUtils.isEmpty(durationView.getText())) {
                    durationView.setVisibility(View.VISIBLE);
                    durationBackground.setVisibility(View.VISIBLE);
                } else {
                    durationView.setVisibility(View.GONE);
                    durationBackground.setVisibility(View.GONE);
                }
            }

            if (bottomImageLine != null) {
                // A GIF URL hides the bottom image line even when four bottom images exist.
                if (!TextUtils.isEmpty(adCard.gifUrl)) {
                    bottomImageLine.setVisibility(View.GONE);
                } else if (hasBottomImages()) {
                    bottomImageLine.setVisibility(View.VISIBLE);
                    ((YdRatioImageView) findViewById(R.id.bottom_img1)).setImageUrl(adCard.bottomImageUrls[0], 3, true);
                    ((YdRatioImageView) findViewById(R.id.bottom_img2)).setImageUrl(adCard.bottomImageUrls[1], 3, true);
                    ((YdRatioImageView) findViewById(R.id.bottom_img3)).setImageUrl(adCard.bottomImageUrls[2], 3, true);
                    ((YdRatioImageView) findViewById(R.id.bottom_img4)).setImageUrl(adCard.bottomImageUrls[3], 3, true);
                } else {
                    bottomImageLine.setVisibility(View.GONE);
                }
            }
        }
    }

    public AdCardViewHolder7(ViewGroup parent, int res) {
        super(parent, res);

        // Tags the item view with the feed tag from AdVideoManager under the ad_feed_scale key.
        itemView.setTag(R.id.ad_feed_scale, AdVideoManager.getInstance().getFeedTag());
        playButton = (ImageView) findViewById(R.id.video_play_button);
        durationView = (TextView) findViewById(R.id.video_duration);
        durationBackground = findViewById(R.id.video_duration_gradient_background);
        bottomImageLine = findViewById(R.id.ad_bottom_imgLine);
        if (bottomImageLine != null) {
            bottomImageLine.setOnClickListener(this);
            bottomImageLine.setOnTouchListener(this);
        }

        // The play button sends clicks and touches to this holder, which handles them in onClick.
        playButton.setOnClickListener(this);
        playButton.setOnTouchListener(this);
        largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        largeImage.setLengthWidthRatio(aspectRatio);
        // Starts with default video data so videoData is not null before the first build.
        videoData = VideoDataFactory.create();
        // Runs last, after all views have been looked up.
        initVideo();
    }

    @Override
    public int getStyleType() {
        return 1;
    }

}
