/*
 * Shows an end-of-video panel with replay and "get more" buttons over a player, driven by player
 * callbacks that a presenter delivers. The view starts hidden. It appears when a video finishes or
 * when its data changes to anything that is not an inter ad. It hides again on resume, reset,
 * open, error and hideVideoView. Both button handlers call the presenter, so setPresenter must run
 * before the user can tap. The "get more" handler forwards whatever ClickData was last given
 * through setClickData.
 */
package com.wellatro.news.view.controller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import unnamed.ClickData;
import unnamed.ClickDataListener;
import unnamed.FloatChild;

public class VideoGuideControllerView extends FrameLayout implements FloatChild, ClickDataListener {

    /**
     * Receives the replay, "get more" and full-screen lock requests; it stays null until
     * setPresenter is called.
     */
    @Nullable
    public IVideoPresenter presenter;

    public LinearLayout guideView;
    public TextView replayButton;
    public TextView getMoreButton;
    /**
     * Passed unchanged to onGetMoreButtonClick; it stays null until setClickData supplies a value.
     */
    @Nullable
    public ClickData clickData;

    public VideoGuideControllerView(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoGuideControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoGuideControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The order matters: the layout must be inflated before findViews can locate the children, and
     * the listeners are attached to the button fields that findViews fills.
     */
    public final void init() {
        inflateLayout();
        initViews();
        setupListeners();
    }

    public void inflateLayout() {
        // With attachToRoot set to true, the inflated views become children of this FrameLayout,
        // which is why findViewById on this view finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.video_guide_controller_view, this, true);
    }

    public void initViews() {
        findViews();
    }

    public final void findViews() {
        guideView = (LinearLayout) findViewById(R.id.guide_view);
        replayButton = (TextView) findViewById(R.id.replay_button);
        getMoreButton = (TextView) findViewById(R.id.get_more_button);
        getMoreButton = (TextView) findViewById(R.id.get_more_button);
    }

    public void setupListeners() {
        setClickListeners();
    }

    public final void setClickListeners() {
        // The panel starts hidden and waits for a finish or data-change callback before it
        // appears.
        setVisibility(GONE);
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide panel fades out before the replay is requested. The context is cast to
                // Activity, so this view only works inside an Activity context.
                AnimationUtil.fadeOutGone(guideView);
                presenter.replayVideo((Activity) getContext());
            }
        });
        getMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current clickData to the presenter, which may be null if none was set.
                presenter.onGetMoreButtonClick(getClickData());
            }
        });
    }

    @Override
    public void setClickData(@Nullable ClickData clickData) {
        this.clickData = clickData;
    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoLoaded(IVideoData videoData) {

    }

    @Override
    public void onVideoStart(IVideoData videoData) {

    }

    @Override
    public void onFullScreen(IVideoData videoData, boolean isAutoAdjust) {

    }

    @Override
    public void onVideoResumed(IVideoData videoData) {
        setVisibility(GONE);
    }

    @Override
    public void onVideoSelected(IVideoData videoData) {
    }

    @Override
    public void onVideoFinished(IVideoData videoData) {
        // The replay click faded guideView out, so it is restored here before the whole overlay is
        // shown again.
        guideView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        // Only cards of type "quick_news" force the player out of full screen and stop the
        // presenter from entering it. Other cards keep their current screen mode.
        if (videoData != null &&
                videoData.getCard() != null &&
                videoData.getCard().cTypeIs("quick_news")) {
            if (VideoManager.getInstance().isFullScreen()) {
                VideoManager.getInstance().disableFullScreen();
            }
            presenter.canFullScreen(false);
        }
    }

    @Override
    public void onNormalScreen(IVideoData videoData, boolean isAutoAdjust) {

    }

    @Override
    public void onVideoDataChanged(IVideoData videoData) {
        // Any data that is not an inter ad makes the panel visible, even before the video
        // finishes.
        setVisibility(videoData.isInterAd() ? GONE : VISIBLE);
    }

    @Override
    public void onQualityChanged(String quality) {
    }

    @Override
    public void onReset() {
        setVisibility(GONE);
    }

    @Override
    public boolean accept(IVideoData videoData) {
        // Accepts every video, so it receives callbacks for all data.
        return true;
    }

    @Override
    public void onScreenRotated(boolean isFullScreen, int videoRotation) {
    }

    @Override
    public void canFullScreen(boolean enable) {

    }

    @Override
    public void onVideoOpen(IVideoData videoData) {
        setVisibility(GONE);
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

    @Nullable
    public ClickData getClickData() {
        return clickData;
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

    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hideVideoView() {
        setVisibility(GONE);
    }

    @Override
    public void showVideoView() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onVideoError() {
        setVisibility(GONE);
    }

}
