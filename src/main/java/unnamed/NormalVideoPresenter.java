package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.wellatro.news.presenter.VrVideoPresenter;
import com.wellatro.video.VideoManager;
import com.wellatro.video.VideoUIHandler;
import com.wellatro.video.model.IVideoData;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Presenter of the plain (non-VR) player. It drives the video view, its controllers and the player
 * listeners as VrVideoPresenter does, but plays through VideoManager's media player instead of the
 * VR plugin: the player's events reach it on the main thread through a VideoUIHandler, with the
 * manager's status set first, as the handler checks it.
 */
public class NormalVideoPresenter extends VrVideoPresenter implements VideoController {
    private final VideoUIHandler uiHandler = new VideoUIHandler(Looper.getMainLooper(), this);
    private int bufferPercent;
    private boolean pausedWithPage;

    /** Any layer of a page may hold this player's video, the vine page's too. */
    @Override
    public void updateFloatView(FloatViewContract floatView) {
        mFloatView = floatView;
    }

    /** Once the views are ready, hands the video's address to the player and prepares it; it starts when prepared. */
    @Override
    public boolean playVideo(Activity activity, View videoThumbnail, View playButton, int width, int height,
                             IVideoData videoData) {
        if (!super.playVideo(activity, videoThumbnail, playButton, width, height, videoData)) {
            return false;
        }
        IMediaPlayer player = mVideoManager.getMediaPlayer();
        player.setOnPreparedListener(mp -> post(VideoManager.Status.PREPARED, 2));
        player.setOnCompletionListener(mp -> post(VideoManager.Status.COMPLETE, 3));
        player.setOnErrorListener((mp, what, extra) -> post(VideoManager.Status.ERROR, 1));
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
        try {
            player.setDataSource(activity, Uri.parse(videoData.getVideoUrl()));
            mVideoManager.setStatus(VideoManager.Status.PREPARING);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            post(VideoManager.Status.ERROR, 1);
        }
        return true;
    }

    private boolean post(VideoManager.Status status, int event) {
        mVideoManager.setStatus(status);
        return uiHandler.sendEmptyMessage(event);
    }

    @Override
    public void onPlayPauseClick() {
        if (mVideoManager.isPlaying()) {
            mVideoManager.getMediaPlayer().pause();
            post(VideoManager.Status.PAUSED, 6);
        } else if (mVideoManager.isPaused()) {
            mVideoManager.getMediaPlayer().start();
            post(VideoManager.Status.PLAYING, 7);
        }
    }

    /**
     * Full screen and back: the presenter keeps the state that its maximise button reads, the manager the one that
     * the views read, and the listeners and controllers learn of it, as the VR plugin's callbacks tell them. The page's
     * float view sizes the video to the screen, and back to the card's size.
     */
    @Override
    public void switchFullScreen() {
        mIsFullScreen = true;
        mVideoManager.setFullScreen(true);
        mFloatView.onFullScreenChanged(true, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        super.switchFullScreen();
        onFullScreenSwitched();
    }

    @Override
    public void switchNormalScreen() {
        mIsFullScreen = false;
        mVideoManager.setFullScreen(false);
        mFloatView.onFullScreenChanged(false, mVideoViewWidth, mVideoViewHeight);
        super.switchNormalScreen();
        onNormalScreenSwitched();
    }

    /** The page's pause pauses the video that plays, as the play button does; the page's return resumes just that one. */
    @Override
    public void onActivityPause(Activity activity) {
        super.onActivityPause(activity);
        pauseWithPage();
    }

    @Override
    public void onFragmentPause(Fragment fragment) {
        super.onFragmentPause(fragment);
        pauseWithPage();
    }

    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        resumeWithPage();
    }

    @Override
    public void onFragmentResume(Fragment fragment) {
        super.onFragmentResume(fragment);
        resumeWithPage();
    }

    private void pauseWithPage() {
        pausedWithPage = mVideoManager.isPlaying();
        if (pausedWithPage) {
            onPlayPauseClick();
        }
    }

    private void resumeWithPage() {
        if (pausedWithPage && mVideoManager.isPaused()) {
            onPlayPauseClick();
        }
        pausedWithPage = false;
    }

    @Override
    public void release() {
        IVideoData videoData = getVideoData();
        mVideoManager.releasePlayer();
        uiHandler.dispatchVideoRelease(0, videoData);
    }

    @Override
    public void hideAndReleaseVideoView() {
        super.hideAndReleaseVideoView();
        if (mVideoManager.mediaPlayer != null) {
            mVideoManager.releasePlayer();
        }
    }

    @Override
    public void addView() {
    }

    @Override
    public void removeView() {
    }

    @Override
    public void onStatus(int status) {
    }

    @Override
    public View getPluginVrView() {
        return null;
    }

    @Override
    public int checkVideoUrl(String videoUrl) {
        return mVideoManager.isCurrentVideo(videoUrl) ? 1 : 0;
    }

    @Override
    public int getState() {
        VideoManager.Status status = mVideoManager.getStatus();
        return status == null ? 0 : status.ordinal();
    }

    @Override
    public int getCurrentPosition() {
        return mVideoManager.isActive() ? (int) mVideoManager.getMediaPlayer().getCurrentPosition() : 0;
    }

    @Override
    public int getBufferProgress() {
        return bufferPercent;
    }

    @Override
    public int getDuration() {
        return mVideoManager.isActive() ? (int) mVideoManager.getMediaPlayer().getDuration() : 0;
    }

    @Override
    public int getVolume() {
        return mVideoManager.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** Nothing in the app asks the player through a VideoEventHandler, so no answer has a receiver. */
    @Override
    public void onEventResult(Message message) {
    }

    @Override
    public void onAudioFocusLoss(int result) {
        mVideoManager.hideAndReleaseVideoView();
    }

    @Override
    public void onVideoDragStart(int result) {
        onVideoDragStart();
    }

    @Override
    public void onVideoDragEnd(int result) {
        onVideoDragEnd();
    }

    @Override
    public void onVideoBufferStart(int result) {
        onVideoBufferStart();
    }

    @Override
    public void onVideoBufferEnd(int result) {
        onVideoBufferEnd();
    }

    /** The player failed: the video view gives way to the controllers' error layer. */
    @Override
    public void onVideoError(int result) {
        mVideoManager.releaseWakeLock();
        mVideoView.onVideoError();
        for (FloatChild controller : mVideoControllerViews) {
            controller.onVideoError();
        }
    }

    @Override
    public void onVideoSwitching(int result) {
        onVideoSwitching();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int result) {
        onVideoSizeChanged(width, height);
    }

    @Override
    public void onVideoRelease(int result, IVideoData playItem) {
        onVideoRelease(playItem);
    }

    @Override
    public void onVideoComplete(int result) {
        onVideoComplete();
    }

    @Override
    public void onVideoPause(int result) {
        onVideoPause();
    }

    @Override
    public void onVideoResume(int result) {
        onVideoResume();
    }

    @Override
    public void onVideoPlay(int result) {
        onVideoPlay();
    }

    @Override
    public void onVideoUnknown(int result) {
        onVideoUnknown();
    }

    @Override
    public void onVideoPreparing(int result) {
        onVideoPreparing();
    }

    /** The views and listeners learn that the video is prepared, then the player starts it. */
    @Override
    public void onVideoPrepared(int result) {
        onVideoPrepared();
        mVideoManager.getMediaPlayer().start();
        mVideoManager.setStatus(VideoManager.Status.PLAYING);
    }
}
