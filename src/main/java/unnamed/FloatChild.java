/*
 * Declares everything a view shown over a video in a float view can be told, from binding data
 * through play, buffering, full screen and controller visibility to release. All but two members
 * have default bodies. Most defaults do nothing and a few answer fixed values, while canPlay,
 * enterFullScreen and exitFullScreen pass the call on to another member. An implementer overrides
 * only the callbacks it needs. Many names come as overloads that are separate methods, so
 * overriding one form does not catch calls made to another.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

/**
 * A view laid over a playing video inside a float view (controls, ads, guides...). The presenter
 * reports each player state to every child; a child overrides the callbacks it needs, the others
 * do nothing.
 */
public interface FloatChild {
    /**
     * These two are the only members without a body. Any Android View already has public methods
     * with these signatures, so a View subclass meets them with no extra code.
     */
    ViewGroup.LayoutParams getLayoutParams();

    void setLayoutParams(ViewGroup.LayoutParams params);

    /**
     * Defaults to false, so a child takes no video data unless it overrides this.
     */
    default boolean accept(IVideoData videoData) { return false; }
    default void bindData(IVideoData data) {}
    default void canFullScreen(boolean canFullScreen) {}
    /**
     * By default this asks handleNetworkCheck, which answers true, so a child that overrides
     * neither never blocks playback. Overriding handleNetworkCheck alone also changes what this
     * returns.
     */
    default boolean canPlay(IVideoData videoData) { return handleNetworkCheck(videoData); }
    /**
     * False by default, so a child is not shown unless it says so.
     */
    default boolean canShow(IVideoData curVideoData) { return false; }
    /**
     * Forwards to onEnterFullScreen by default, so a child may override either one. Overriding
     * this method instead means onEnterFullScreen is no longer reached through it.
     */
    default void enterFullScreen(IVideoData data, boolean complete) { onEnterFullScreen(data, complete); }
    /**
     * Forwards to onExitFullScreen in the same way that enterFullScreen forwards to
     * onEnterFullScreen.
     */
    default void exitFullScreen(IVideoData data, boolean complete) { onExitFullScreen(data, complete); }
    default boolean handleNetworkCheck(IVideoData videoData) { return true; }
    default void hideBackFlow(boolean isPlayAnim) {}
    /**
     * One of four hideController overloads: no arguments, a boolean, video data, or video data
     * with a flag. Each is its own method, so a child must override every form its caller uses.
     */
    default void hideController() {}
    default void hideController(IVideoData videoData, boolean needHideControl) {}
    default void hideController(boolean immediate) {}
    default void hideControllerDelayed(boolean isHide, int hideDelay) {}
    default void hideLoading() {}
    default void hideOnDataChange(IVideoData videoData) {}
    default void hideOnDataUpdate(IVideoData videoData) {}
    default void hideQualities() {}
    default void hideSpeedList() {}
    default void hideVideoView() {}
    default void hideView() {}
    /**
     * Both this and isVideoSupported answer false unless overridden.
     */
    default boolean isNullable() { return false; }
    default boolean isVideoSupported(IVideoData videoData) { return false; }
    default void onActionTriggered(int viewIndex) {}
    default void onActivityPause() {}
    default void onActivityResume() {}
    default void onBeforePlay(IVideoData data) {}
    default void onBindVideoData(IVideoData videoData) {}
    default void onBrightChangeStart() {}
    default void onBufferEnd() {}
    default void onControlBarVisibilityChanged(boolean visible) {}
    default void onControllerChange(boolean needPause, boolean resetDjust) {}
    default void onControllerHidden() {}
    default void onControllerHide() {}
    default void onControllerReset() {}
    default void onControllerShow() {}
    default void onControlsVisible(boolean visible, boolean showFullScreenBtn) {}
    default void onDestroy() {}
    default void onDoubleTap(MotionEvent e) {}
    default void onFullScreen(IVideoData videoData, boolean isAutoAdjust) {}
    default void onFullScreenChange(boolean isFullScreen) {}
    default void onFullScreenChanged(boolean isFullScreen) {}
    default void onHideVideo(IVideoData data) {}
    default void onInteractAdChanged(IVideoData videoData, boolean isTransformToFullInteractAd) {}
    default void onLongPress() {}
    default void onNetworkChanged(boolean wifiConnected, boolean gzip) {}
    default void onNextVideo(IVideoData videoData) {}
    default void onNormalScreen(IVideoData videoData, boolean isAutoAdjust) {}
    default void onOrientationChange(boolean isLandscape, int orientation) {}
    default void onOrientationChanged(boolean isHorizontal, boolean hasNav) {}
    default void onPlayCancelled() {}
    default void onPlayerReset() {}
    default void onProgressUpdate(long currentPosition, long duration, int bufferPercent) {}
    default void onQualityChanged(String key, String title) {}
    /**
     * The key-and-title form above and this single-string form are separate methods; a child that
     * handles quality changes must override the one its caller uses.
     */
    default void onQualityChanged(String quality) {}
    default void onReset() {}
    default void onScreenRotated(boolean isFullScreen, int videoRotation) {}
    default void onSingleTap() {}
    default void onStepChanged(String curStep, String nextStep) {}
    default void onSwitchStart() {}
    default void onVideoAttach(IVideoData videoData) {}
    default void onVideoBind(IVideoData videoData) {}
    default void onVideoBufferEnd() {}
    default void onVideoBufferStart() {}
    default void onVideoBufferStart2(IVideoData videoData) {}
    default void onVideoChange(IVideoData videoData) {}
    default void onVideoClick() {}
    default void onVideoClose() {}
    /**
     * onVideoComplete has three forms: no arguments, video data, and two flags. onVideoCompleted
     * and onPlayFinished are further separate names.
     */
    default void onVideoComplete() {}
    default void onVideoComplete(IVideoData videoData) {}
    default void onVideoCompleted() {}
    default void onVideoDataBound(IVideoData videoData) {}
    default void onVideoDataChanged(IVideoData data) {}
    default void onVideoDetach(IVideoData videoData) {}
    default void onVideoDragEnd(int delta) {}
    default void onVideoDragStart() {}
    default void onVideoEnd() {}
    default void onVideoEnd(IVideoData videoData) {}
    default void onVideoError() {}
    default void onVideoFailed(IVideoData videoData) {}
    default void onVideoFinish() {}
    default void onVideoFinished(IVideoData videoData) {}
    default void onVideoInfo(IVideoData videoData) {}
    default void onVideoInfo(String autoPlay, String videoQuality) {}
    default void onVideoLoad(IVideoData videoData, boolean refresh) {}
    default void onVideoLoaded(IVideoData videoData) {}
    default void onVideoLoading() {}
    default void onVideoLock(boolean isLocked, boolean isOffScreen) {}
    default void onVideoOpen(IVideoData videoData) {}
    default void onVideoPause() {}
    default void onVideoPlay(IVideoData videoData, boolean firstCreate) {}
    default void onVideoPlaying(IVideoData videoData) {}
    default void onVideoPrepare(IVideoData videoData) {}
    default void onVideoPrepared() {}
    default void onVideoPreparing(IVideoData videoData) {}
    default void onVideoProgress(long position, long duration, int bufferedPercent) {}
    default void onVideoProgressUpdate(long progress, long currPosition, int percent) {}
    default void onVideoReady() {}
    default void onVideoReady(IVideoData videoData) {}
    default void onVideoRelease() {}
    default void onVideoReplay() {}
    default void onVideoReset() {}
    default void onVideoRestart() {}
    default void onVideoResume() {}
    default void onVideoResume(IVideoData videoData) {}
    default void onVideoResumed(IVideoData videoData) {}
    default void onVideoRetry() {}
    default void onVideoSeek(long videoTime) {}
    default void onVideoSelected(IVideoData videoData) {}
    default void onVideoSet(IVideoData videoData) {}
    default void onVideoShow(IVideoData videoData) {}
    /**
     * onVideoStart also has three forms: no arguments, video data, and video data with an
     * auto-play flag.
     */
    default void onVideoStart() {}
    default void onVideoStart(IVideoData videoData) {}
    default void onVideoStart(IVideoData videoData, boolean isAutoPlay) {}
    default void onVideoStartLoad(IVideoData videoData) {}
    default void onVideoStarted(IVideoData videoData) {}
    default void onVideoStop() {}
    default void onVideoStop(IVideoData videoData) {}
    default void onVideoStopped(IVideoData videoData) {}
    default void onVideoSwitch(IVideoData videoData) {}
    default void onVideoSwitch(IVideoData videoData, boolean isAutoPlay) {}
    default void onVideoTimeUpdate(boolean canFullScreen, int dismissTime) {}
    default void onVideoTitle(String title) {}
    default void onVideoUpdate(IVideoData videoData) {}
    default void onVideoVisibilityChanged(IVideoData videoData, boolean is) {}
    default void onVolumeChangeStart() {}
    default void onVolumeChanged(boolean isSilent, int volume) {}
    default void prepareVideo(IVideoData data) {}
    default void setClickData(ClickData clickData) {}
    default void setDisplayEnabled(boolean en) {}
    default void setLoadingVisible(boolean show) {}
    default void setPresenter(IVideoPresenter presenter) {}
    default void setShareAndSeriesAble(boolean shareAble, boolean seriesAble) {}
    default void setTimeText(String currentPosition, String duration) {}
    default void setVideoData(IVideoData videoData) {}
    default void setVideoTitle(String videoTitle) {}
    /**
     * Defaults to false, unlike canPlay, which defaults to true through handleNetworkCheck.
     */
    default boolean shouldPlay(IVideoData data) { return false; }
    default void showController(IVideoData videoData, boolean isShowOrientation) {}
    default void showController(boolean isBuffering, int position) {}
    default void showLoading() {}
    default void showMessage(String content) {}
    default void showQualities() {}
    default void showSpeedList() {}
    default void showTip(String msg) {}
    default void showVideoView() {}
    default void showWithDelay(boolean isFullScreen, int delayMills) {}
    default void updateSpeedAndQuality(String speedStr, String qualityStr) {}
    default void updateTimeText(String startTime, String endTime) {}
    default void updateVideoData(IVideoData videoData) {}
    default void updateVisibility() {}

    default void hideControllerView() {}
    /**
     * This form, taking video data, is separate from the no-argument onVideoReset above.
     */
    default void onVideoReset(IVideoData data) {}
    default void onShowVideo(IVideoData data) {}
    default void onVideoLoading(IVideoData data) {}
    default void onPlayStateChanged(boolean isPlaying, boolean isPause) {}
    default void show(boolean show, int timeout) {}
    default void setControllerVisible(boolean fade) {}
    default void onMute() {}
    default void onUnmute() {}
    /**
     * The default targets of exitFullScreen and enterFullScreen; both do nothing unless
     * overridden.
     */
    default void onExitFullScreen(IVideoData data, boolean complete) {}
    default void onEnterFullScreen(IVideoData data, boolean complete) {}
    default void onShowWebLink(String statInfo, String webUrl) {}
    default void setDescription(String description) {}

    default void updateVideoInfo(IVideoData videoData) {}
    default void initVideoView(IVideoData videoData) {}
    /**
     * The fourth hideController overload, taking only the video data.
     */
    default void hideController(IVideoData videoData) {}
    default void onStartPlay(IVideoData videoData) {}
    default void onGoToFullScreen(IVideoData videoData, boolean mobileNetWorkNotify) {}
    default void onReturnFromFullScreen(IVideoData videoData, boolean isPlay) {}
    /**
     * The boolean form is separate from onVideoPreparing taking video data.
     */
    default void onVideoPreparing(boolean isPlay) {}
    default void onPlayFinished() {}
    default void onVideoPlay() {}
    default void onVideoStopped() {}
    default void onScreenLocked() {}
    default void onRenderStart() {}
    /**
     * The third onVideoComplete form, taking full-screen and mobile flags.
     */
    default void onVideoComplete(boolean isFullScreen, boolean isMobile) {}
    /**
     * Does nothing by default and is separate from onDestroy and onVideoRelease, so each needs its
     * own override.
     */
    default void onRelease() {}
}
