/*
 * Plays a local ad video through an IJK player from VideoManager into a TextureView that fills
 * this frame, and scales the texture so the video fills the view without distortion. play creates
 * and configures the player, mutes the music stream and starts playback once a seek to 0
 * completes. Completion shows a replay view in the container and reports "video_finish"; releases
 * and errors report "video_end", at most once per play. A click on a non-splash ad, or a
 * SplashEvent for a splash ad, routes the click and tears the player down one second later.
 * reuseFrom lets this view render another instance's player.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.ui.widget.AdVideoReplyView;
import com.wellatro.video.VideoManager;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.AdClickRouter;
import unnamed.AdDownloadHelper;
import unnamed.AdVideoManager;
import unnamed.AsyncTaskHelper;
import unnamed.SplashEvent;
import unnamed.TimeUtil2;

/**
 * Vine视频播放对象
 */
public class ScaleVideoView extends FrameLayout implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        View.OnClickListener {

    public TextureView textureView;
    /**
     * The player created by this view's own play call. releaseMediaPlayer and handleError act only
     * on it.
     */
    public IMediaPlayer mediaPlayer;
    /**
     * The player rendering here now. It is set by play or taken from another view in reuseFrom,
     * and it is what the delayed click teardown releases.
     */
    public IMediaPlayer currentPlayer;
    public FrameLayout videoContainer;
    public AdvertisementCard advertisement;
    public AdVideoReplyView replyView;
    public boolean completed;
    public int videoWidth, videoHeight;
    public View.OnClickListener replyClickListener;
    public SurfaceTexture surfaceTexture;
    /**
     * True while surface wraps the current SurfaceTexture. reuseFrom attaches a borrowed player
     * only when this is set.
     */
    public boolean surfaceReady;
    public Surface surface;
    /**
     * One flag shared by releaseMediaPlayer and releasePlayer, so once either runs the other does
     * nothing. play and reuseFrom reset it.
     */
    public boolean released;
    /**
     * Makes only the first SplashEvent after each play act.
     */
    public boolean splashTriggered;
    /**
     * Limits reportFinish to one event per play. play resets it.
     */
    public boolean finishReported;


    public ScaleVideoView(Context context) {
        // Calls the one-argument super constructor, so initTextureView below adds the only
        // TextureView.
        super(context);
        initTextureView();
    }

    public ScaleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextureView();
    }

    public ScaleVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextureView();
    }

    public final void updateTextureTransform(int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
        // A zero size means the video or view has not been measured yet; returning avoids dividing
        // by zero.
        if (videoWidth == 0 || videoHeight == 0 || viewHeight == 0 || viewWidth == 0) {
            return;
        }
        float sx;
        float sy;
        float videoRatio = (float) videoWidth / videoHeight;
        float viewRatio = (float) viewWidth / viewHeight;
        // TextureView stretches the frame to the view, so one axis is scaled back up. For a
        // 1920x1080 video (ratio 1.78) in a 1080x1920 view (0.5625), sx = 1.78 / 0.5625 ≈ 3.16 and
        // sy = 1. The video keeps its shape and is cropped equally at both sides around the centre
        // pivot.
        if (viewRatio > videoRatio) {//按比例宽度填充满
            sx = 1f;
            sy = viewRatio / videoRatio;
        } else {//按比例高度填充满
            sx = videoRatio / viewRatio;
            sy = 1f;
        }

        int pivotPointX = viewWidth / 2;
        int pivotPointY = viewHeight / 2;
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, pivotPointX, pivotPointY);
        textureView.setTransform(matrix);
    }

    public void setAdvertisement(AdvertisementCard advertisement) {
        this.advertisement = advertisement;
    }


    public void removeFromParent() {
        // Unregisters first, so a detached view stops receiving SplashEvent even when it has no
        // ViewGroup parent. In that case the early return also skips hiding it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (!(getParent() instanceof ViewGroup)) return;
        ((ViewGroup) getParent()).removeView(this);
        this.setVisibility(View.GONE);
    }

    public final boolean fileExists(String filePath) {
        return new File(filePath).exists();
    }

    /**
     * Reuses the existing Surface when the texture is unchanged, and otherwise wraps the new one.
     */
    public final Surface obtainSurface(@NonNull SurfaceTexture surfaceTexture) {
        setSurfaceTexture(surfaceTexture);
        return surface;
    }


    @Override
    public void onClick(View v) {
        // Splash ads ignore taps here; they are handled through SplashEvent instead.
        if (!(advertisement instanceof SplashScreenConfig)) {
            // Teardown is scheduled only when the router reports the click handled. After one
            // second the current player is released, "video_end" is reported if nothing was
            // reported yet, and the view is hidden.
            if (AdClickRouter.createRouter(advertisement).handleClick(getContext())) {
                AdDownloadHelper.recordClick(advertisement, TimeUtil2.now());
                AsyncTaskHelper.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        releasePlayer(currentPlayer, false);
                        AdVideoManager.getInstance().handleAction(AdVideoManager.ACTION_CLOSE);
                        ScaleVideoView.this.setVisibility(GONE);
                    }
                }, 1000L);
            }
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (videoContainer != null) {
            // Removing the old replay view first keeps repeated completions from stacking views in
            // the container.
            if (replyView != null) {
                videoContainer.removeView(replyView);
            }
            replyView = AdVideoManager.getInstance().createReplyView(getContext());
            // The wrapper reads replyClickListener at click time, so a listener set after
            // completion still takes effect.
            replyView.setOnReplayClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (replyClickListener != null) {
                        replyClickListener.onClick(v);
                    }
                }
            });
            videoContainer.addView(replyView);
            replyView.setVisibility(VISIBLE);
        }
        // completed and the report are set even without a container, in which case no replay view
        // is shown.
        completed = true;
        reportFinish(true);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Passing completed reports "video_finish" only if the video had already completed and
        // nothing had been reported yet; otherwise it reports "video_end".
        handleError(completed);
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SplashEvent splashEvent) {
        AdvertisementCard card = splashEvent.advertisement;
        // Acts only when this view shows a splash ad, but routes the card carried by the event
        // rather than this view's card.
        if (advertisement instanceof SplashScreenConfig) {
            if (!splashTriggered) {
                splashTriggered = true;
                if (AdClickRouter.createRouter(card).handleClick(getContext())) {
                    AdDownloadHelper.recordClick(card, TimeUtil2.now());
                    AsyncTaskHelper.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            releasePlayer(currentPlayer, false);
                            AdVideoManager.getInstance().handleAction(AdVideoManager.ACTION_CLOSE);
                            ScaleVideoView.this.setVisibility(GONE);
                        }
                    }, 1000L);
                }
            }
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        videoWidth = width;
        videoHeight = height;

        // Before layout the measured size can be 0, which updateTextureTransform ignores. The
        // stored video size lets onSurfaceTextureSizeChanged apply the transform later.
        int viewWidth = textureView.getMeasuredWidth();
        int viewHeight = textureView.getMeasuredHeight();
        this.updateTextureTransform(videoWidth, videoHeight, viewWidth, viewHeight);
    }

    public void initTextureView() {
        textureView = new TextureView(getContext());
        textureView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(textureView);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The texture is stored even with no player yet, so reuseFrom can attach a
                // borrowed player to it later. A player that has already been released is not
                // given the surface.
                setSurfaceTexture(surface);
                if (mediaPlayer != null) {
                    if (!released) {
                        mediaPlayer.setSurface(obtainSurface(surface));
                    }
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                updateTextureTransform(videoWidth, videoHeight, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                releaseSurface();
                // Returning true lets the TextureView release the SurfaceTexture itself;
                // releaseSurface clears only this view's Surface.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        // The view registers while it is being constructed; removeFromParent is where it
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void setSurfaceTexture(@NonNull SurfaceTexture texture) {
        // A new texture first releases the old Surface, so only one Surface wraps this view's
        // texture at a time.
        if (surfaceTexture != texture) {
            releaseSurface();
            surfaceTexture = texture;
            surface = new Surface(surfaceTexture);
            surfaceReady = true;
        }
    }


    public boolean play(AdvertisementCard card, String filePath) throws IOException {
        splashTriggered = false;
        setOnClickListener(null);
        // An empty path or a missing file returns false without creating a player. An IOException
        // from setDataSource propagates to the caller.
        if (TextUtils.isEmpty(filePath) || !fileExists(filePath)) {
            return false;
        }
        String path = filePath.startsWith("file://") ? filePath : "file://" + filePath;

        mediaPlayer = VideoManager.getInstance().createPlayer(VideoManager.PlayerType.IJK_PLAYER);
        // Muted before playback starts; releasing the player unmutes again.
        muteAudio();
        mediaPlayer.setDataSource(getContext(), Uri.parse(path));
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // Playback starts only from the seek-complete callback, after preparation and the seek to
        // 0.
        mediaPlayer.prepareAsync();
        mediaPlayer.seekTo(0);
        mediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                mediaPlayer.start();
            }
        });
        // Per-play state is reset only after setup succeeds, so an early return or exception
        // leaves the previous values.
        currentPlayer = mediaPlayer;
        advertisement = card;
        released = false;
        completed = false;
        finishReported = false;
        return true;
    }


    /**
     * Clearing surfaceReady stops reuseFrom from attaching a player until a new texture arrives.
     */
    public final void releaseSurface() {
        if (surface != null) {
            surface.release();
        }
        surface = null;
        surfaceTexture = null;
        surfaceReady = false;
    }

    public void setOnReplayClickListener(View.OnClickListener listener) {
        replyClickListener = listener;
    }

    public void setVideoContainer(FrameLayout container) {
        this.videoContainer = container;
    }

    public final void releaseMediaPlayer() {
        if (mediaPlayer != null && !released) {
            // Listeners are cleared before release so the dead player cannot call back into this
            // view.
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.release();
            unmuteAudio();
            released = true;
        }
    }

    public final void releasePlayer(IMediaPlayer player, boolean completed) {
        // Unlike releaseMediaPlayer, this releases whichever player is passed, possibly one
        // borrowed in reuseFrom. It always tries to report, even when already released.
        if (player != null && !released) {
            player.setOnBufferingUpdateListener(null);
            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            player.setOnVideoSizeChangedListener(null);
            player.release();
            unmuteAudio();
            released = true;
        }
        reportFinish(completed);
    }

    public void handleError(boolean completed) {
        releaseMediaPlayer();
        reportFinish(completed);
    }

    public final void reportFinish(boolean completed) {
        if (!finishReported) {
            if (completed) {
                // "video_finish" marks a completed run and "video_end" any other ending. Only the
                // first call after play sends anything.
                AdDownloadHelper.reportVideoEvent(advertisement, "video_finish", null);
            } else {
                AdDownloadHelper.reportVideoEvent(advertisement, "video_end", null);
            }

            finishReported = true;
        }
    }


    public final void muteAudio() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        // ADJUST_MUTE needs API 23. Older releases use setStreamMute. Either way the whole device
        // music stream is affected, not just this player.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_MUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    public final void unmuteAudio() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_UNMUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }


    public void reuseFrom(ScaleVideoView videoView) {
        // Clicks are enabled even when no view is given.
        setOnClickListener(this);
        if (videoView == null) return;
        // The other view's player starts drawing into this view's surface and becomes
        // currentPlayer, while this view's own mediaPlayer is left unchanged. If the surface is
        // not ready, nothing is adopted.
        if (videoView.mediaPlayer != null && surfaceReady) {
            videoView.mediaPlayer.setSurface(surface);
            currentPlayer = videoView.mediaPlayer;
            released = false;
        }
    }
}
