/*
 * An overlay shown when video playback fails. It starts hidden and becomes visible on
 * onVideoError. Its replay button hides it again and asks the presenter to replay, passing the
 * context as an Activity. A reset or video-info update also hides it, and the other FloatChild
 * callbacks do nothing.
 */
package com.wellatro.news.view.controller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import unnamed.FloatChild;

public class VideoErrorControllerView extends FrameLayout implements
        FloatChild, View.OnClickListener {
    /**
     * Set through setPresenter; onClick uses it without a null check, so it must be set before the
     * replay button can be tapped.
     */
    public IVideoPresenter presenter;

    public VideoErrorControllerView(@NonNull Context context) {
        super(context);
        // Every constructor calls initView, so each creation path gets the layout, background and
        // click listener.
        initView();
    }

    public VideoErrorControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoErrorControllerView(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        FrameLayout.inflate(getContext(), R.layout.video_error_controller_layout, this);
        // Fills the overlay with the black_66000000 colour resource so the video behind stays
        // partly visible.
        setBackgroundColor(getContext().getResources().getColor(R.color.black_66000000));
        findViewById(R.id.errorReplay).setOnClickListener(this);
        // Starts GONE, so the overlay appears only after onVideoError.
        hideVideoView();
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onVideoReset(IVideoData videoData) {
        // A reset hides the overlay so a stale error screen does not carry over.
        hideVideoView();
        return;
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Replay runs only when the context is an Activity; from any other context the tap is
        // ignored and the overlay stays visible.
        if (v.getId() == R.id.errorReplay && getContext() instanceof Activity) {
            hideVideoView();
            presenter.replayVideo((Activity) getContext());
        }
    }

    /**
     * 播放失败时，出现此屏幕
     */
    @Override
    public void onVideoError() {
        // The only place the overlay becomes visible.
        setVisibility(VISIBLE);
    }

    @Override
    public void updateVideoInfo(IVideoData videoData) {
        // New video information hides any error screen left from the previous video.
        hideVideoView();
    }

    @Override
    public void hideVideoView() {
        setVisibility(GONE);
    }

    @Override
    public void showVideoView() {
    }

    // =============以下为未实现的接口，不需要做的事情================

    @Override
    public void showController(boolean showFooter,int timeout) {

    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void onVideoStart(IVideoData videoData) {

    }

    @Override
    public void initVideoView(IVideoData videoData) {

    }

    @Override
    public void hideController(IVideoData videoData) {

    }

    @Override
    public void onStartPlay(IVideoData videoData) {

    }

    @Override
    public void onGoToFullScreen(IVideoData videoData, boolean mobileNetWorkNotify) {

    }

    @Override
    public void onReturnFromFullScreen(IVideoData videoData, boolean isPlay) {

    }

    @Override
    public void onVideoPreparing(boolean isPlay) {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoSeek(long progress) {

    }

    @Override
    public void onVideoRelease() {

    }

    @Override
    public void onPlayFinished() {

    }

    @Override
    public void onVideoRestart() {

    }

    @Override
    public void onVideoPlay() {

    }

    @Override
    public void onVideoLoading(IVideoData videoData) {

    }

    @Override
    public void onProgressUpdate(long currentPosition, long duration, int bufferedPercent) {

    }

    @Override
    public void showMessage(String text) {
    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void showQualities() {

    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void canFullScreen(boolean can) {

    }

    @Override
    public void onVideoStopped() {

    }

    @Override
    public void onScreenLocked() {

    }

    @Override
    public void onRenderStart() {

    }

    @Override
    public void onQualityChanged(String oldQu, String newQua) {

    }

    @Override
    public void onVideoDataChanged(IVideoData videoData) {

    }

    @Override
    public void onVideoComplete(boolean isFullScreen, boolean isMobile) {

    }

    @Override
    public void onVideoDragEnd(int seek) {
    }

    @Override
    public void onVideoDragStart() {
    }
}
