package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.ui.widgets.video.FloatVideoView;

/**
 * The inline video player of article and list pages, as the pages call it; the playing itself is
 * VideoPlayerManager's. Auto-play (a video page starting on its own) can be switched off.
 */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    private final VideoPlayerManager player = VideoPlayerManager.getInstance();
    private boolean autoPlay = true;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void attachVideoView(FloatVideoView videoView) {
        player.setFloatVideoView(videoView);
    }

    public void setFloatVideoView(FloatVideoView videoView) {
        attachVideoView(videoView);
    }

    /** The page's title bar, hidden while the video is full screen. */
    public void setTitleBar(final View titleBar) {
        player.setFullScreenListener(titleBar == null ? null : new FloatVideoView.FullScreenListener() {
            @Override
            public void onEnterFullScreen() {
                titleBar.setVisibility(View.GONE);
            }

            @Override
            public void onExitFullScreen() {
                titleBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Gets the player ready for a page that plays videos. */
    public void prepare() {
        player.getMediaPlayer();
        player.clearUserPaused();
    }

    public void pausePlayback() {
        pause();
    }

    /** Lets go of the page's views. */
    public void releaseViews() {
        player.clearListViews();
        player.clearPagerViews();
        player.detachFloatView();
        player.setFullScreenListener(null);
    }

    /** Frees the player. */
    public void release() {
        player.releasePlayer();
    }

    public void attachActivity(Activity activity) {
        player.onContextResume(activity);
    }

    public void attachList(View listView) {
        player.addListView(listView);
    }

    /** Plays the item's video over the image view; the button and progress view belong to it. */
    public void playVideo(Activity activity, ImageView imageView, View playButton, View progress,
                          NewsItem item, boolean fullscreen) {
        player.clearUserPaused();
        player.attachToView(activity, imageView, playButton, progress, item, fullscreen);
    }

    /** Starts the video of a video page by itself, unless auto-play is off. */
    public void autoPlay(Activity activity, ImageView imageView, int width, int height, NewsItem item,
                         View playButton, View progress) {
        if (autoPlay) {
            playVideo(activity, imageView, playButton, progress, item, false);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void resume() {
        player.resumePlayback();
    }

    public void pause() {
        player.pauseByUser();
    }

    /** Stops for now, keeping where the video was, so coming back can go on from there. */
    public void pauseForReturn() {
        player.saveLastState();
        player.stopCurrentVideo();
    }

    public void stop() {
        player.stopCurrentVideo();
    }

    public void stopPlayback() {
        player.stopFloatPlayback();
    }

    public void reset() {
        player.stopCurrentVideo();
        player.clearUserPaused();
    }

    public boolean isPlaying() {
        return player.isPlayingOrPaused();
    }

    public boolean isFullScreen() {
        return player.isInFullScreen();
    }

    /** Back leaves full screen. */
    public void onBackPressed() {
        if (player.isInFullScreen()) {
            player.exitFullScreen();
        }
    }

    public boolean matchesTag(String tag) {
        return player.matchesTag(tag);
    }
}
