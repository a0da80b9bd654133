/*
 * Gives the player and full-screen listener callbacks empty bodies, so a page subclasses this
 * class and overrides only the events it handles. Three methods do something by default.
 * onVideoDragStart and onVideoDragEnd forward to onDragStart and onDragEnd, and isVideoBlocked
 * answers false. No state is kept, and the other callbacks ignore their arguments.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import java.util.List;

/**
 * A video player listener that does nothing by itself: pages override the player and layout
 * events they care about (progress, full screen, layout shown or hidden).
 */
public class VideoLayoutListener implements IVideoPresenter.VideoPlayerListener, IVideoPresenter.VideoFullScreenListener {

    public void onProgress(Context context, IVideoData videoData, long currentPosition, long duration) {
    }

    public void onEnterFullScreen(IVideoData videoData) {
    }

    public void onExitFullScreen(IVideoData videoData) {
    }

    public void onSwitchFullScreen(IVideoData videoData) {
    }

    public void onSwitchNormalScreen(IVideoData videoData) {
    }

    public void applyFullScreenLayout(IVideoData videoData) {
    }

    public void restoreLayout(IVideoData videoData) {
    }

    public void onLayoutShow(IVideoData videoData, View view) {
    }

    public void onLayoutHide(IVideoData videoData, String reason) {
    }

    public void onLayoutDismiss(IVideoData videoData) {
    }

    public void onDragStart(IVideoData videoData) {
    }

    public void onDragEnd(IVideoData videoData) {
    }

    public void onDragProgressChanged(IVideoData videoData) {
    }

    public void onDestroy() {
    }

    public void onVideoPrepared(IVideoData videoData) {
    }

    public void onVideoResume(IVideoData videoData) {
    }

    public void onVideoStart(IVideoData videoData) {
    }

    public void onVideoPause(IVideoData videoData) {
    }

    public void onVideoComplete(IVideoData videoData) {
    }

    public void onVideoError(IVideoData videoData) {
    }

    public void onVideoBufferStart(IVideoData videoData) {
    }

    public void onVideoBufferEnd(IVideoData videoData) {
    }

    public void onVideoUrlReady(IVideoData videoData, String videoUrl) {
    }

    public void onVideoRelease(IVideoData videoData) {
    }

    public void onVideoSwitch(IVideoData videoData) {
    }

    public void onVideoSwitched(IVideoData videoData, View view) {
    }

    public void onVideoSizeChanged(IVideoData videoData, int width, int height) {
    }

    public void onFullScreenDateLoaded(Card card, List<Card> cards) {
    }

    /**
     * Forwards to onDragStart, so overriding onDragStart alone sees drags reported under either
     * name. An override of this method that skips super cuts that path.
     */
    public void onVideoDragStart(IVideoData videoData) {
        onDragStart(videoData);
    }

    /**
     * Same forwarding as onVideoDragStart, here to onDragEnd, so overriding onDragEnd alone covers
     * both names.
     */
    public void onVideoDragEnd(IVideoData videoData) {
        onDragEnd(videoData);
    }

    public void onVideoProgressSaved(Context context, IVideoData videoData, long position, long duration) {
    }

    public void onVideoPreparing(IVideoData videoData) {
    }

    public void onVideoSelected(IVideoData videoData) {
    }

    public void onVideoUnselected(IVideoData videoData) {
    }

    public void onVideoMuted(IVideoData videoData) {
    }

    public void onVideoUnmuted(IVideoData videoData) {
    }

    public void onVideoSeeking(IVideoData videoData) {
    }

    public void onVideoSeekEnd(IVideoData videoData) {
    }

    public void onVideoLoaded(IVideoData videoData) {
    }

    public void onVideoShared(IVideoData videoData) {
    }

    /**
     * Answers false for any video unless a subclass overrides it.
     */
    public boolean isVideoBlocked(IVideoData videoData) {
        return false;
    }
}
