/*
 * Overlays an image or native ad on the player, either after a video finishes or during an inter
 * ad, and counts it down with a timer that ticks every 100 ms. The shared fields remainingMillis
 * and progressMillis are written by AdCountDownTimer on each tick. They are kept across activity
 * pause so onActivityResume can restart the countdown where it stopped, and hideVideoView or the
 * timer's finish zeroes them. Exposure is reported once the ad has been at least half on screen
 * for 1000 ms of ticks. Clicking an inter ad does not open it at once: pendingInterAd and
 * lastAdData hold it until a later onVideoStart finds InterAdState inactive. The close,
 * full-screen and whole-view clicks all go through onClick, and every path ends by telling the
 * presenter the video is complete.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import java.lang.ref.WeakReference;

import unnamed.AdEventListener;
import unnamed.AdInfo;
import unnamed.ContinuousVideoPresenter;
import unnamed.FloatChild;
import unnamed.ImagePreloader;
import unnamed.InterAdState;
import unnamed.VideoDataFactory;

public class VideoImageAdControllerView extends FrameLayout implements FloatChild, View.OnClickListener {

    public ImageView fullScreenButton;
    public ImageView thirdAdIcon;
    public FrameLayout adContainer;

    /**
     * Milliseconds left in the countdown, updated on each tick. A value above zero makes
     * onActivityResume start a new timer.
     */
    public long remainingMillis;
    /**
     * Visible time accumulated by the timer, copied on each tick. It is passed back as the
     * starting accumulation on resume so the exposure count continues rather than restarting.
     */
    public long progressMillis;
    /**
     * Starts as a factory-made empty object rather than null, so calls such as getAdInfoData made
     * before the first onVideoDataChanged have an object to call on.
     */
    public IVideoData videoData = VideoDataFactory.createEmpty();
    @Nullable
    public IVideoPresenter presenter;
    public TextView counter;
    public TextView adDetail;
    public AdEventListener adEventListener;
    /**
     * The inter ad clicked while pendingInterAd was set; it is opened later from onVideoStart.
     */
    public IVideoData lastAdData;
    public boolean pendingInterAd;
    /**
     * Null whenever no countdown is running; both cancelCountDown and onActivityPause reset it.
     */
    public AdCountDownTimer countDownTimer;
    public YdNetworkImageView adImage;

    public VideoImageAdControllerView(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoImageAdControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoImageAdControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        inflateLayout();
        findViews();
        setListeners();
    }

    public void inflateLayout() {
        // Passing this as the root attaches the layout's views directly to this FrameLayout.
        View.inflate(getContext(), R.layout.video_image_ad_layout, this);
        setBackgroundColor(getResources().getColor(R.color.black_000000));
        // The view is hidden until ad data arrives, and this call also clears any timer and both
        // counters.
        hideVideoView();
    }

    public void findViews() {
        adImage = (YdNetworkImageView) findViewById(R.id.adPic);
        adDetail = (TextView) findViewById(R.id.adDetail);
        counter = (TextView) findViewById(R.id.counter);
        fullScreenButton = (ImageView) findViewById(R.id.adFullScreen);
        thirdAdIcon = (ImageView) findViewById(R.id.adThirdAdIcon);
        adContainer = (FrameLayout) findViewById(R.id.ttNativeConatiner);

    }

    public void setListeners() {
        fullScreenButton.setOnClickListener(this);
        // The counter font is loaded from assets each time a view is constructed.
        Typeface mType = Typeface.createFromAsset(getContext().getApplicationContext().getAssets(), "fonts/digital_7.ttf");
        counter.setTypeface(mType);
        this.findViewById(R.id.closeArea).setOnClickListener(this);
        // Clicks on the whole view fall into the last branch of onClick, which treats them as ad
        // clicks.
        this.setOnClickListener(this);
    }

    public void setAdEventListener(AdEventListener eventListener) {
        this.adEventListener = eventListener;
    }

    @Override
    public void onVideoResumed(IVideoData videoData) {
    }

    @Override
    public void onVideoSelected(IVideoData videoData) {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onReset() {
    }

    @Override
    public boolean accept(IVideoData videoData) {
        return true;
    }

    @Override
    public void onScreenRotated(boolean isFullScreen, int rotation) {
    }

    @Override
    public void canFullScreen(boolean enable) {

    }

    @Override
    public void onVideoOpen(IVideoData videoData) {
        // A pending ad open is dropped when a new video opens, unless the presenter is in the
        // middle of an inter switch, in which case the pending open survives the switch.
        if (!presenter.isInterSwitching()) {
            pendingInterAd = false;
        }
        // For an inter ad, the image and native container are hidden and the background becomes
        // transparent, so the video shows through. Any other video restores the black background
        // and hides the overlay.
        if (videoData.isInterAd()) {
            adImage.setVisibility(GONE);
            adContainer.setVisibility(GONE);
            setBackgroundColor(0);
        } else {
            setBackgroundColor(getResources().getColor(R.color.black_000000));
            hideVideoView();
        }
    }

    @Override
    public void onControllerShow() {
    }

    @Override
    public void onControllerHide() {

    }

    @Override
    public void onControlBarVisibilityChanged(boolean visible) {
    }

    @Override
    public void onVideoDragStart() {
    }

    @Override
    public void onVideoDragEnd(int progress) {

    }

    @Override
    public void onVideoSeek(long current) {

    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void onVideoRelease() {
    }

    @Override
    public void onVideoRestart() {
    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onNetworkChanged(boolean wifiConnected, boolean gzip) {

    }

    @Override
    public void showQualities() {
    }

    @Override
    public void hideQualities() {
    }

    @Override
    public void showSpeedList() {
    }

    @Override
    public void hideSpeedList() {
    }

    @Override
    public void onSwitchStart() {
    }

    @Override
    public void onStepChanged(String curStep, String nextStep) {
    }

    @Override
    public void onVideoProgress(long position, long duration, int percent) {
        // Reports the playback position and duration against the stored videoData, not the
        // callback argument.
        if (presenter.getVideoPlayerListener() != null) {
            for (IVideoPresenter.VideoPlayerListener playerListener : presenter.getVideoPlayerListener()) {
                playerListener.onVideoProgressSaved(getContext(), videoData, position, duration);
            }
        }
    }

    @Override
    public void onVideoStart(IVideoData videoData) {
        // An inter ad's countdown comes from its video duration in seconds. For example, a
        // duration of 15 gives a timer of 15000 ms with no visible time accumulated yet.
        if (videoData.isInterAd()) {
            cancelCountDown();
            startCountDown(videoData.getDuration() * 1000L, 0L);
            pendingInterAd = false;
        }
        // Opens the ad deferred by an inter-ad click once playback starts and no inter ad is
        // active, leaving full screen first.
        if (pendingInterAd && !InterAdState.getInstance().isActive()) {
            pendingInterAd = false;
            if (adEventListener != null) {
                if (VideoManager.getInstance().isFullScreen()) {
                    presenter.disableFullScreen();
                }
                adEventListener.openAd(getContext(), lastAdData);
            }
        }
        // While an inter ad is active, any pending open is discarded.
        if (InterAdState.getInstance().isActive()) {
            pendingInterAd = false;
        }
    }

    @Override
    public void onVideoDataChanged(IVideoData videoData) {
        // The data is stored for showVideoView and the timer. Inter ads are shown at once, while
        // other data stays hidden until onVideoFinished.
        this.videoData = videoData;
        if (videoData.isInterAd()) {
            showVideoView();
        } else {
            hideVideoView();
        }
    }

    @Override
    public void onQualityChanged(String quality) {
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onVideoLoaded(IVideoData videoData) {

    }

    @Override
    public void onNormalScreen(IVideoData videoData, boolean isAutoAdjust) {
        fullScreenButton.setImageResource(R.drawable.video_ad_fullscreen);
    }

    @Override
    public void onFullScreen(IVideoData videoData, boolean isAutoAdjust) {
        fullScreenButton.setImageResource(R.drawable.video_ad_smallscreen);
    }

    @Override
    public void onVideoFinished(IVideoData videoData) {
        // Preloads the cover image of the given data, then shows the ad for that data.
        ImagePreloader.getInstance().preload(videoData.getCoverUrl());
        this.videoData = videoData;
        showVideoView();
    }

    @Override
    public void onActivityResume() {
        // Restarts the countdown from the saved state. For example, pausing with 3200 ms left and
        // 1800 ms accumulated gives a new 3200 ms timer whose accumulation starts at 1800.
        if (remainingMillis > 0) {
            startCountDown(remainingMillis, progressMillis);
        }
    }

    @Override
    public void onActivityPause() {
        // The timer stops but remainingMillis is kept, so resume can continue the countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        AdInfo adData = videoData.getAdInfoData();
        // A visible ad of type 5 is not resumed after a pause. hideVideoView zeroes
        // remainingMillis, so onActivityResume starts no timer, and the presenter moves on.
        if (adData != null && !adData.isNullable() && adData.getAdType() == 5) {
            if (getVisibility() == VISIBLE) {
                hideVideoView();
                if (presenter != null) {
                    presenter.onVideoComplete();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showVideoView() {
        AdInfo adData = videoData.getAdInfoData();
        // Without ad info, only an inter ad can show the overlay; any other data returns before
        // anything becomes visible.
        if (adData.isNullable() && !videoData.isInterAd()) {
            return;
        }
        setVisibility(VISIBLE);
        if (!adData.isNullable()) {
            adImage.setVisibility(VISIBLE);
            adImage.setImageUrl(adData.getImageUrl(), 0, true);
            //1腾讯广告,4百度广告,5不显示详情和全屏按钮
            int type = videoData.getAdInfoData().getAdType();
            if (type == 1) {
                thirdAdIcon.setVisibility(VISIBLE);
                thirdAdIcon.setImageResource(R.drawable.ad_tencent_logo);
            } else if (type == 4) {
                thirdAdIcon.setVisibility(VISIBLE);
                thirdAdIcon.setImageResource(R.drawable.ad_baidu_logo);
            } else {
                thirdAdIcon.setVisibility(GONE);
            }

            // A normal ad counts down from the ad's own duration. An inter ad only shows its video
            // duration as text here, because onVideoStart starts its timer.
            if (!videoData.isInterAd()) {
                startCountDown(adData.getDuration() * 1000L, 0L);
            } else {
                counter.setText(String.valueOf(videoData.getDuration()));
            }
            // When the ad info supplies a view, showAdContent puts that native view in place of
            // the image.
            View container = adData.getAdView();
            showAdContent(container);
            adDetail.setVisibility(type == 5 ? GONE : VISIBLE);
            fullScreenButton.setVisibility(type == 5 ? GONE : VISIBLE);
        }
        // An empty description leaves the detail text as it was.
        if (!adData.isNullable() && !TextUtils.isEmpty(adData.getDesc())) {
            adDetail.setText(adData.getDesc());
        }
        // Each listener learns that this view now shows videoData.
        if (presenter.getVideoPlayerListener() != null) {
            for (IVideoPresenter.VideoPlayerListener playerListener : presenter.getVideoPlayerListener()) {
                playerListener.onVideoSwitched(videoData, this);
            }
        }
    }

    public final void showAdContent(View container) {
        // With a native view, the container is shown and the image hidden; without one, only the
        // image shows.
        adContainer.setVisibility(container == null ? GONE : VISIBLE);
        adImage.setVisibility(container == null ? VISIBLE : GONE);
        if (container == null) {
            return;
        }
        // A native ad leaves full screen and stops the presenter from entering it again.
        if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
        }
        presenter.canFullScreen(false);
        // A View can have only one parent, and addView throws IllegalStateException if it already
        // has one, so the view is detached first.
        removeFromParent(container);
        adContainer.removeAllViews();
        adContainer.addView(container);
    }

    public final void removeFromParent(View container) {
        // Only a FrameLayout, LinearLayout or RelativeLayout parent is cleared, and clearing it
        // removes all of its children; other parent types are left unchanged.
        if (container.getParent() == null) {
            return;
        }
        if (container.getParent() instanceof FrameLayout) {
            ((FrameLayout) container.getParent()).removeAllViews();
        } else if (container.getParent() instanceof LinearLayout) {
            ((LinearLayout) container.getParent()).removeAllViews();
        } else if (container.getParent() instanceof RelativeLayout) {
            ((RelativeLayout) container.getParent()).removeAllViews();
        }
    }

    @Override
    public void hideVideoView() {
        // Zeroing both counters with the timer stopped means onActivityResume will not restart the
        // countdown.
        setVisibility(GONE);
        cancelCountDown();
        remainingMillis = 0;
        progressMillis = 0;
    }

    @Override
    public void onVideoError() {
        // Listeners receive the visible time in whole seconds, or an empty string when no timer
        // exists, before the overlay closes.
        if (presenter.getVideoPlayerListener() != null) {
            for (IVideoPresenter.VideoPlayerListener playerListener : presenter.getVideoPlayerListener()) {
                playerListener.onVideoUrlReady(videoData, (countDownTimer == null) ? "" : countDownTimer.getProgressText());
            }
        }
        hideVideoView();
        presenter.onVideoComplete();
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final void startCountDown(long millis, long progressMillis) {
        // The counter shows whole seconds straight away, for example 5000 ms shows "5", before the
        // first tick arrives.
        counter.setText(String.valueOf(millis / 1000));
        countDownTimer = new AdCountDownTimer(this, millis, 100, progressMillis);
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        // The close area reports progress, hides the ad and lets the presenter continue.
        if (v.getId() == R.id.closeArea) {
            if (presenter.getVideoPlayerListener() != null) {
                for (IVideoPresenter.VideoPlayerListener playerListener : presenter.getVideoPlayerListener()) {
                    playerListener.onVideoUrlReady(videoData, (countDownTimer == null) ? "" : countDownTimer.getProgressText());
                }
            }
            hideVideoView();
            presenter.onVideoComplete();
        } else if (v.getId() == R.id.adFullScreen) {
            // The full-screen button toggles the mode according to VideoManager's current state.
            if (VideoManager.getInstance().isFullScreen()) {
                presenter.switchNormalScreen();
            } else {
                presenter.switchFullScreen();
            }
        } else {
            // Any other click, including one on the whole view, counts as a click on the ad.
            if (presenter.getVideoPlayerListener() != null) {
                for (IVideoPresenter.VideoPlayerListener playerListener : presenter.getVideoPlayerListener()) {
                    playerListener.onVideoSeekEnd(videoData);
                }
            }
            hideVideoView();
            if (adEventListener != null) {
                adEventListener.onAdClick(this);
                // Continuous playback is switched off after an ad click when the presenter
                // supports it.
                if (presenter instanceof ContinuousVideoPresenter) {
                    ((ContinuousVideoPresenter) presenter).setCanContinuous(false);
                }
                // A click on an inter ad is deferred by storing its data for onVideoStart. Any
                // other ad opens now with the presenter's current video data.
                pendingInterAd = videoData.isInterAd();
                if (!pendingInterAd) {
                    if (VideoManager.getInstance().isFullScreen()) {
                        presenter.disableFullScreen();
                    }
                    adEventListener.openAd(getContext(), presenter.getVideoData());
                } else {
                    lastAdData = videoData;
                }
            }
            // Every ad click ends the ad for the presenter, with or without a listener.
            presenter.onVideoComplete();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch down and up events go to the ad listener. The super result is still returned so
        // the click handling runs.
        if (adEventListener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                adEventListener.onDown(event);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                adEventListener.onUp(event);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Holds the view through a WeakReference, so a running timer does not keep the view reachable;
     * each callback first checks that the view still exists.
     */
    public static class AdCountDownTimer extends CountDownTimer {
        public final WeakReference<VideoImageAdControllerView> viewRef;
        /**
         * The amount added to the visible time for each tick on which the view is at least half
         * visible.
         */
        public final long intervalMillis;
        public long accumulatedMillis;
        public Rect visibleRect = new Rect();

        public AdCountDownTimer(VideoImageAdControllerView view, long millisInFuture, long countDownInterval, long accumulatedMillis) {
            super(millisInFuture, countDownInterval);
            viewRef = new WeakReference<VideoImageAdControllerView>(view);
            intervalMillis = countDownInterval;
            this.accumulatedMillis = accumulatedMillis;
        }

        public String getProgressText() {
            VideoImageAdControllerView view = viewRef.get();
            if (view != null) {
                // Whole seconds of visible time; for example, 1800 ms gives "1".
                return String.valueOf(view.progressMillis / 1000);
            }
            return "";
        }

        public String getRemainingText() {
            VideoImageAdControllerView view = viewRef.get();
            if (view != null) {
                // Adds one second to the truncated value, so 4950 ms left shows "5" and 300 ms
                // left shows "1".
                return String.valueOf(view.remainingMillis / 1000 + 1);
            }
            return "";
        }

        // true when at least half of the view is visible on screen
        public final boolean isVisibleEnough(View targetView) {
            // getGlobalVisibleRect fills visibleRect with the on-screen part of the view. For
            // example, a 400x300 view with 400x160 visible gives 64000/120000, about 0.53, which
            // passes.
            targetView.getGlobalVisibleRect(visibleRect);
            float visible = visibleRect.width() * visibleRect.height();
            float full = targetView.getWidth() * targetView.getHeight();
            return visible / full >= 0.5;
        }

        @Override
        public void onFinish() {
            VideoImageAdControllerView view = viewRef.get();
            if (view == null) {
                return;
            }
            // On finish, both counters are zeroed, the view is hidden, the timer field is cleared,
            // the data is marked for autoplay and the presenter is told to continue.
            view.remainingMillis = 0;
            view.progressMillis = 0;
            view.setVisibility(GONE);
            view.cancelCountDown();
            view.videoData.setAutoPlay(true);
            view.presenter.onVideoComplete();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            VideoImageAdControllerView view = viewRef.get();
            if (view != null) {
                // remainingMillis is updated before the counter text because getRemainingText
                // reads that field.
                view.remainingMillis = millisUntilFinished;
                view.counter.setText(getRemainingText());
                if (view.adEventListener != null) {
                    // only visible time counts towards the exposure threshold
                    if (isVisibleEnough(view)) {
                        // Only ticks on which the view is at least half visible add 100 ms. Ten
                        // such ticks reach 1000, after which onExposure is called on that tick and
                        // on every later tick.
                        accumulatedMillis += intervalMillis;
                    }
                    if (accumulatedMillis >= 1000) {
                        view.adEventListener.onExposure();
                    }
                }
                // The accumulated time is copied even without a listener, so a pause can carry it
                // over to resume.
                view.progressMillis = accumulatedMillis;
            }
        }
    }
}
