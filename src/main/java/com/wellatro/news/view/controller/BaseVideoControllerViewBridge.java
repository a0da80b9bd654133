/*
 * Adapts FrameLayout to the FloatChild callback set by giving every callback an empty body.
 * Subclasses override only the events they react to. The two query methods give fixed answers, so
 * a subclass shows for any video unless it overrides canShow.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import unnamed.FloatChild;

/**
 * Subclasses get no shared state from here. Each must keep its own views, flags and presenter.
 */
public abstract class BaseVideoControllerViewBridge extends FrameLayout implements FloatChild {
    public BaseVideoControllerViewBridge(@NonNull Context context) {
        super(context);
    }

    public BaseVideoControllerViewBridge(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoControllerViewBridge(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void showController(boolean isBuffering, int position) {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void onVideoSeek(long position) {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoDragEnd(int position) {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void hideController() {

    }

    @Override
    public void showMessage(String content) {

    }

    /**
     * Drops the presenter. A subclass that must call back into playback has to override this and
     * keep the reference itself.
     */
    @Override
    public void setPresenter(IVideoPresenter presenter) {

    }

    @Override
    public void hideVideoView() {

    }

    @Override
    public void showVideoView() {

    }

    @Override
    public void onProgressUpdate(long currentPosition, long duration, int bufferPercent) {

    }

    @Override
    public void onVideoPlaying(IVideoData videoData) {

    }

    @Override
    public void setDisplayEnabled(boolean en) {

    }

    @Override
    public void onControllerReset() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public void canFullScreen(boolean fullScreenAble) {

    }

    @Override
    public void updateSpeedAndQuality(String speedStr, String qualityStr) {

    }

    @Override
    public void onVideoDataBound(IVideoData videoData) {

    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void onVideoDataChanged(IVideoData videoData) {

    }

    @Override
    public void onVideoResumed(IVideoData videoData) {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void setShareAndSeriesAble(boolean shareAble, boolean seriesAble) {
    }

    @Override
    public void showQualities() {

    }

    @Override
    public void onNextVideo(IVideoData videoData) {

    }

    @Override
    public void onControllerHidden() {

    }

    @Override
    public void onVideoStopped(IVideoData videoData) {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onSingleTap() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    /**
     * Empty, so an override such as the ad logo view needs no super call to keep base behaviour.
     */
    @Override
    public void onVideoStarted(IVideoData videoData) {
    }

    @Override
    public void onInteractAdChanged(IVideoData videoData, boolean isTransformToFullInteractAd) {
    }

    /**
     * Always false here.
     */
    @Override
    public boolean isNullable() {
        return false;
    }

    /**
     * Subclasses call super before their own cleanup. Since this is empty, that order changes
     * nothing today.
     */
    @Override
    public void onVideoRelease() {

    }

    @Override
    public void onVideoVisibilityChanged(IVideoData videoData, boolean is) {

    }

    @Override
    public void onVideoError() {

    }

    /**
     * Returns true for every video, including null, because the argument is never read.
     */
    @Override
    public boolean canShow(IVideoData curVideoData) {
        return true;
    }
}
