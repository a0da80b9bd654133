/*
 * Defines the calls a video presenter makes on the view that shows its video inside a float view.
 * Every method has a default body, so an implementer overrides only what it uses, and a
 * placeholder can leave all of them empty.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

/**
 * The view that shows a playing video inside a float view. The presenter reports each player
 * state to it; every callback does nothing unless the view needs it.
 */
public interface FloatVideoView {
    default void setPresenter(IVideoPresenter presenter) {}

    /** True for the placeholder that stands in while no real video view exists. */
    default boolean isNullable() { return false; }

    /**
     * By default adding and removing children do nothing, so a child passed here is not shown
     * unless an implementer overrides these.
     */
    default void addView(View child) {}
    default void removeView(View child) {}

    default void show(IVideoData data) {}
    default void hide() {}
    default void showVideoView() {}
    default void hideVideoView() {}
    default void refreshView() {}
    default void clearView() {}
    default void resetState() {}
    default void bindVideo(IVideoData data) {}
    /**
     * By default preparing only reports loading, so an implementer that overrides onVideoLoading
     * alone still hears preparation. Overriding this method bypasses that unless it calls
     * onVideoLoading itself.
     */
    default void prepareVideo(IVideoData data) { onVideoLoading(data); }
    default void updateUrl(String url) {}
    default void updateVideoInfo(IVideoData data) {}
    default void updateVideoSize() {}
    default void updateText(String first, String second) {}
    default void updateMuteState(boolean muted, boolean needLandscapeFullScreen) {}
    default void setForwardTime(String forwardTime) {}
    default void setForwardTimes(String forwardTime, String forwardPosition) {}

    /**
     * Both full-screen defaults pass their flag on as isFullScreen to onFullScreenStart or
     * onFullScreenEnd. The two switch methods below have no such forward.
     */
    default void enterFullScreen(IVideoData data, boolean complete) { onFullScreenStart(data, complete); }
    default void exitFullScreen(IVideoData data, boolean complete) { onFullScreenEnd(data, complete); }
    default void switchToFullScreen(IVideoData data, boolean needLandscapeFullScreen) {}
    default void switchToNormalScreen(IVideoData data, boolean needLandscapeFullScreen) {}
    default void onFullScreenStart(IVideoData data, boolean isFullScreen) {}
    default void onFullScreenEnd(IVideoData data, boolean isFullScreen) {}
    default void onLayoutChanged(boolean isFullScreen, boolean isSmallWindow) {}

    default void onVideoBind(IVideoData data) {}
    default void onVideoAttach(IVideoData data) {}
    default void onVideoDataChanged(IVideoData data) {}
    default void onVideoStateChanged(IVideoData data) {}
    default void onVideoLoading(IVideoData data) {}
    default void onVideoReset(IVideoData data) {}
    default void onVideoHide(IVideoData data) {}
    default void onVideoPreparing(IVideoData data) {}
    /**
     * These callbacks carry no video data, so an implementer that needs the video must keep it
     * from an earlier call such as bindVideo or onVideoBind.
     */
    default void onVideoPrepared() {}
    default void onVideoStart() {}
    default void onVideoResume(IVideoData data) {}
    default void onVideoPause() {}
    default void onVideoComplete(IVideoData data) {}
    default void onVideoError() {}
    default void onVideoRelease() {}
    default void onVideoBufferStart() {}
    default void onVideoSeek(long position) {}
    /**
     * Progress reaches onProgressUpdate with the same current, duration and percent unless an
     * implementer overrides this method.
     */
    default void onVideoProgress(long current, long duration, int percent) { onProgressUpdate(current, duration, percent); }
    default void onProgressUpdate(long current, long duration, int percent) {}
    default void onVideoDragStart() {}
    default void onVideoDragEnd(int progress) {}

    default void onSingleTap() {}
    default void onDoubleTap(MotionEvent event) {}
    default void onVolumeChangeStart() {}
    default void onBrightChangeStart() {}

    /**
     * These follow the host activity's lifecycle; the defaults ignore them.
     */
    default void onActivityPause() {}
    default void onActivityResume() {}
    default void onDestroy() {}
}
