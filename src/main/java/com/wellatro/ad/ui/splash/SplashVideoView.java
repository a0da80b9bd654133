/*
 * Plays a local video muted inside a TextureView that fills this FrameLayout, scaled to fill the
 * view while keeping the video's aspect ratio. play builds a MediaPlayer and attaches it to the
 * texture's Surface if the texture is already available; otherwise the surface listener attaches
 * it when the texture appears. Video size changes and view size changes both feed applyVideoScale,
 * which sets a centred scale transform on the texture. The music stream is muted when playback
 * begins and unmuted in release, which runs on completion, on error or when called, and at most
 * once per player because of the released flag.
 */
package com.wellatro.ad.ui.splash;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

public class SplashVideoView extends FrameLayout implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private TextureView textureView;
    private MediaPlayer mediaPlayer;
    private int videoWidth;
    private int videoHeight;
    /**
     * True once the current player has been released; play clears it after a successful start, and
     * the texture callback and release check it before touching the player.
     */
    private boolean released;
    /**
     * Cached wrapper around the texture's SurfaceTexture, shared by play and the availability
     * callback so both hand the player the same Surface.
     */
    private Surface surface;

    public SplashVideoView(Context context) {
        this(context, null);
    }

    public SplashVideoView(Context context, AttributeSet set) {
        super(context, set);
        initSurface();
    }

    public SplashVideoView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initSurface();
    }

    public SplashVideoView(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        initSurface();
    }

    private void initSurface() {
        textureView = new TextureView(getContext());
        textureView.setLayoutParams(
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(textureView);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width,
                                                  int height) {
                // Covers play being called before the texture existed: the player was prepared
                // without a surface and gets one here.
                if (mediaPlayer != null && !released) {
                    mediaPlayer.setSurface(getSurface(surfaceTexture));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width,
                                                    int height) {
                // Uses the last video size reported by the player; until onVideoSizeChanged has
                // run both are 0 and applyVideoScale does nothing.
                applyVideoScale(videoWidth, videoHeight, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                // Returning true lets the view release the SurfaceTexture.
                // Only the wrapping Surface is released here, and it is cleared so getSurface
                // makes a new one next time.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }

    private Surface getSurface(SurfaceTexture surfaceTexture) {
        if (surface == null) {
            surface = new Surface(surfaceTexture);
        }
        return surface;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // Measured sizes are 0 before the first layout, in which case applyVideoScale returns
        // without changing the transform.
        applyVideoScale(width, height, textureView.getMeasuredWidth(),
                        textureView.getMeasuredHeight());
    }

    /**
     * Scales the stretched texture back to the video's aspect ratio, enlarging one axis so the
     * view is filled and the overflow cropped. Example: a 1920x1080 video (1.78) on a 1080x1920
     * view (0.5625) gives scaleX = 1.78 / 0.5625 ≈ 3.16 and scaleY = 1, so the frame is drawn
     * about 3413 px wide and both sides are cut off.
     */
    private void applyVideoScale(int videoWidth, int videoHeight, int surfaceWidth,
                                 int surfaceHeight) {

        // Any zero size would give a division by zero or a meaningless ratio, so the transform is
        // left unchanged until all four are known.
        if (videoWidth == 0 || videoHeight == 0 || surfaceHeight == 0 || surfaceWidth == 0) {
            return;
        }

        float scaleX = 1;
        float scaleY = 1;

        float videoProportion = (float) videoWidth / (float) videoHeight;
        float screenProportion = (float) surfaceWidth / (float) surfaceHeight;

        if (screenProportion > videoProportion) {
            scaleY = screenProportion / videoProportion;
        } else {
            scaleX = videoProportion / screenProportion;
        }

        // 计算分别为居中的偏移量
        int px = surfaceWidth / 2;
        int py = surfaceHeight / 2;

        Matrix matrix = new Matrix();
        // Pivoting at the centre keeps the middle of the frame in view and crops equally on both
        // sides.
        matrix.setScale(scaleX, scaleY, px, py);

        textureView.setTransform(matrix);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        release();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false makes MediaPlayer call onCompletion as well, and the released flag turns
        // that second release into a no-op.
        release();
        return false;
    }

    public boolean play(String path) throws IOException {
        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("file://")) {
                path = "file://" + path;
            }
            mediaPlayer = new MediaPlayer();
            // The stream is muted before any setup that can fail, so the catch below relies on
            // release to undo the mute.
            muteAudio();

            try {
                mediaPlayer.setDataSource(getContext(), Uri.parse(path));
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnVideoSizeChangedListener(this);
                if (textureView.isAvailable()) {
                    mediaPlayer.setSurface(getSurface(textureView.getSurfaceTexture()));
                }

                // prepare is synchronous and blocks the calling thread until the file is ready;
                // its failures reach the catch.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException | RuntimeException e) {
                // Forces the flag false so release acts on this new player even if an earlier one
                // had set it true.
                released = false;
                release();
                throw e;
            }
            // The flag is cleared only after start; a failure above releases the new player.
            released = false;

            return true;
        }
        return false;
    }

    private void muteAudio() {
        AudioManager audioManager = (AudioManager) (getContext().getSystemService(Context.AUDIO_SERVICE));
        // ADJUST_MUTE exists from API 23; older versions fall back to setStreamMute.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    private void unmuteAudio() {
        AudioManager audioManager = (AudioManager) (getContext().getSystemService(Context.AUDIO_SERVICE));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE,
                                            0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    /**
     * Unmutes and detaches every listener before releasing, so no player callback reaches this
     * view afterwards; the player reference itself is kept.
     */
    public void release() {
        if (mediaPlayer != null && !released) {
            unmuteAudio();
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.release();
            released = true;
        }
    }
}
