/*
 * A FrameLayout that shows video through a TextureView and turns swipes into seek, volume and
 * brightness changes for a presenter, while a VideoManager singleton owns the media player.
 * Construction runs a fixed order: inflate the gesture overlay, read the scale attribute, look up
 * the overlay views, wire the three GestureSeekBars, then insert the video container and mask
 * behind the overlay. Each new TextureView reports back through the SurfaceTextureListener
 * methods, which store the SurfaceTexture, fit the frame with a transform matrix and give the
 * player a Surface. The presenter and VideoManager drive the remaining callbacks, which mostly
 * switch visibility and the mask colour.
 */
package com.wellatro.video.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView.SurfaceTextureListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.video.GestureSeekBar;
import com.wellatro.video.GestureSeekBar.DIRECTION;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.VideoTextureView;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.model.IVideoData.VideoType;
import com.wellatro.video.presenter.IVideoPresenter;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.DensityUtils;
import unnamed.ExceptionLogger;
import unnamed.FloatVideoView;
import unnamed.Logger;
import unnamed.PlaybackCoordinator;

public abstract class BaseVideoPlayerView extends FrameLayout implements FloatVideoView, SurfaceTextureListener {
    public static final String TAG = BaseVideoPlayerView.class.getSimpleName();

    /**
     * Indexed by the integer scale attribute in readAttributes, so positions 0 to 3 must stay in
     * the same order as ScaleType's nativeInt values.
     */
    public static final ScaleType[] scaleTypes = {ScaleType.FIT_XY, ScaleType.CENTER_CROP,
            ScaleType.FIT_CENTER, ScaleType.MATRIX};
    public VideoTextureView textureView;

    /**
     * Holds only the current TextureView, so resetVideoView can swap that view without disturbing
     * the mask or the overlay.
     */
    public FrameLayout videoContainer;
    // 全屏的时候蒙层
    public View maskView;
    public ImageView volumeImage;
    public ImageView centerImage;
    public ImageView brightnessImage;
    public RelativeLayout forwardContainer;
    public GestureSeekBar forwardSeekBar;
    public RelativeLayout forwardLayout;
    public TextView forwardTimeView;
    public TextView forwardDurationView;
    public TextView statementView;
    public TextView forwardDividerView;
    public RelativeLayout volumeContainer;
    public RelativeLayout brightContainer;
    public GestureSeekBar volumeSeekBar;
    public GestureSeekBar brightSeekBar;
    public IVideoPresenter presenter;
    /**
     * Last direction reported by forwardSeekBar, kept across touch events so the forward icon is
     * swapped only when the direction actually changes.
     */
    public GestureSeekBar.DIRECTION defaultDirection = GestureSeekBar.DIRECTION.NONE;
    public GestureSeekBar.DIRECTION lastDirection = GestureSeekBar.DIRECTION.NONE;
    /**
     * Recorded only on ACTION_DOWN and reused for every later event of the same gesture, so the
     * region test in dispatchTouchEvent depends on where the finger first landed.
     */
    public float touchStartX;
    public float touchStartY;
    public ScaleType scaleType;
    /**
     * Window brightness on the 0 to 255 scale applied when full screen starts; while it holds -1,
     * setBrightness ignores it and the window keeps its current value.
     */
    public int screenBrightness = -1;
    /**
     * System brightness saved on entering full screen so onFullScreenEnd can restore it; -1 means
     * it could not be read.
     */
    public int systemBrightness = -1;
    public ImageView forwardImage;
    /**
     * 绘制视频界面的地方
     */
    public Surface surface;
    /**
     * Set by onSurfaceTextureAvailable and cleared by onSurfaceTextureDestroyed; onVideoAttach
     * refuses to attach while it is null.
     */
    public SurfaceTexture surfaceTexture;

    /**
     * Each constructor calls init, which needs the overlay layout and the styleable attributes to
     * resolve before any view field is used.
     */
    public BaseVideoPlayerView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public BaseVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BaseVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Builds the TextureView transform that letterboxes the frame inside the view and applies the
     * presenter's rotation. For a 1920x1080 video in a 1080x1920 view with no rotation, videoRatio
     * is about 1.778 and viewRatio 0.5625, so the else branch gives scaleX 1 and scaleY about
     * 0.316, which shrinks the stretched frame to a centred band.
     */
    public Matrix computeVideoMatrix(int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
        float videoRotate = presenter.getVideoRotate();
        boolean videoRotated = false;
        // Only exact quarter turns of 90 or 270 count as rotated; for these the width and height
        // swap, so the ratio is inverted below.
        if (videoRotate == 90 || videoRotate == 270) { // video is rotated of 90 or 270 clockwise
            videoRotated = true;
        }

        float videoRatio = ((float) videoWidth) / videoHeight;
        if (videoRotated) {
            videoRatio = 1 / videoRatio;
        }

        float viewRatio = ((float) viewWidth) / viewHeight;
        float scaleX;
        float scaleY;

        // Whichever side has spare room gets a scale below 1, and scaling about the view centre
        // splits the padding equally on both sides.
        if (viewRatio > videoRatio) { // fill height, pad left+right
            scaleX = videoRatio / viewRatio; // scaleX < 1
            scaleY = 1f;
        } else { // fill width, pad top+bottom
            scaleX = 1f;
            scaleY = viewRatio / videoRatio; // scaleY <= 1
        }

        int pivotX = viewWidth / 2;
        int pivotY = viewHeight / 2;

        Matrix matrix = new Matrix();

        // The TextureView first stretches the frame to the view's box. This pre-scale turns that
        // box into the shape the frame will have after the quarter turn. For a 1920x1080 video
        // rotated 90 in a 1080x1920 view, videoRatio is 0.5625, so the box is scaled by 1.778 and
        // 0.5625 to 1920x1080, and the rotation then turns it back to 1080x1920.
        if (videoRotated) {
            matrix.postScale(1 / videoRatio, videoRatio, pivotX, pivotY);
        }

        matrix.postScale(scaleX, scaleY, pivotX, pivotY);
        // Rotation comes last so that it spins the already-fitted frame about the same centre
        // pivot.
        matrix.postRotate(videoRotate, pivotX, pivotY);

        return matrix;
    }

    /**
     * Returns -1 when the attribute is absent, which readAttributes treats as FIT_CENTER.
     */
    public int getScaleTypeIndex(TypedArray typedArray) {
        return typedArray.getInt(R.styleable.VideoPlayerView_video_scaleType, -1);
    }

    /**
     * Caches one Surface for the lifetime of a texture. Later calls return the cached one, even if
     * a different SurfaceTexture is passed, until onSurfaceTextureDestroyed releases it and sets
     * it back to null.
     */
    public final Surface getOrCreateSurface(@NonNull SurfaceTexture surfaceTexture) {
        if (this.surface == null) {
            logDebug("new surface created");
            this.surface = new Surface(surfaceTexture);
        }
        return surface;
    }

    /**
     * Attaches the overlay layout to this view; findViews depends on its ids, so it must run
     * before findViews.
     */
    public void inflateControllerView() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_gesture_controller_view, this, true);
    }

    // find views in the view hierarchy
    public void findViews() {
        forwardContainer = (RelativeLayout) this.findViewById(R.id.video_forward_container);
        forwardSeekBar = (GestureSeekBar) this.findViewById(R.id.video_forward_seek_bar);
        forwardTimeView = (TextView) this.findViewById(R.id.video_forward_time);
        forwardDurationView = (TextView) this.findViewById(R.id.video_forward_duration);
        forwardImage = (ImageView) this.findViewById(R.id.video_forward_image);
        volumeContainer = (RelativeLayout) this.findViewById(R.id.video_volume_container);
        brightContainer = (RelativeLayout) this.findViewById(R.id.video_bright_container);
        volumeSeekBar = (GestureSeekBar) this.findViewById(R.id.video_volume_seek_bar);
        forwardLayout = (RelativeLayout) this.findViewById(R.id.video_forward_layout);
        volumeImage = (ImageView) this.findViewById(R.id.video_volume_image);
        brightnessImage = (ImageView) this.findViewById(R.id.video_bright_image);
        forwardSeekBar = (GestureSeekBar) this.findViewById(R.id.video_forward_seek_bar);
        brightSeekBar = (GestureSeekBar) this.findViewById(R.id.video_bright_seek_bar);
        forwardDividerView = (TextView) this.findViewById(R.id.video_forward_divider);
        statementView = (TextView) this.findViewById(R.id.statement);
    }

    /**
     * Maps the scale attribute through scaleTypes; a missing attribute gives FIT_CENTER. The
     * TypedArray is recycled once the single value is read.
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VideoPlayerView);
        int scaleTypeValue = getScaleTypeIndex(typedArray);
        this.scaleType = scaleTypeValue >= 0 ? scaleTypes[scaleTypeValue] : ScaleType.FIT_CENTER;
        typedArray.recycle();
    }

    /**
     * Switches the overlay to its large sizing and hides all three gesture panels. It makes the
     * mask catch clicks so taps do not pass through to views beneath. It saves the current system
     * brightness before applying screenBrightness, so that onFullScreenEnd can restore it.
     */
    @Override
    public void onFullScreenStart(IVideoData data, boolean isFullScreen) {
        applyFullScreenLayout(true);
        volumeContainer.setVisibility(GONE);
        forwardContainer.setVisibility(GONE);
        brightContainer.setVisibility(GONE);
        maskView.setClickable(true);
        systemBrightness = getBrightness();
        setBrightness(screenBrightness, true);
    }

    /**
     * The order matters: setupSeekBars dereferences fields that findViews fills, and findViews
     * needs the inflated overlay. createVideoContainer runs last, so its index-0 inserts place the
     * video beneath the overlay.
     */
    public final void init(AttributeSet attrs) {
        inflateControllerView();
        readAttributes(attrs);
        findViews();
        setupSeekBars();
        createVideoContainer();
    }

    /**
     * One LayoutParams object fills the parent for the container, the mask and the TextureView.
     */
    public final void createVideoContainer() {
        LayoutParams textureLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textureLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        videoContainer = new FrameLayout(getContext());
        textureView = new VideoTextureView(getContext());
        textureView.setClickable(false);
        maskView = new View(getContext());
        maskView.setBackgroundColor(Color.TRANSPARENT);

        // Both views go in at index 0, so the mask ends up at the very back, with the video
        // container above it and the inflated overlay on top. A black mask therefore shows around
        // a letterboxed frame.
        addView(videoContainer, 0, textureLayoutParams);
        addView(maskView, 0, textureLayoutParams);
        videoContainer.addView(textureView, textureLayoutParams);
    }

    /**
     * Wires the forward, volume and brightness bars. Each bar shows its panel with a fade when
     * tracking starts, hides it when tracking stops, and passes changes on to the presenter, the
     * audio stream or the window.
     */
    public void setupSeekBars() {
        // forward bar
        forwardContainer.setVisibility(GONE);
        volumeContainer.setVisibility(GONE);

        forwardSeekBar.setFactor(0.5f);
        // A max of 1000 turns progress into thousandths of the duration; the presenter receives
        // both progress and max so it can convert back to a position.
        forwardSeekBar.setMax(1000);
        forwardSeekBar.setDirection(GestureSeekBar.ORIENTATION.HORIZONTAL);
        forwardSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (getForwardSeekBar(BaseVideoPlayerView.this).getMax() > 0) {
                    presenter.onTouchProgressChange(progress, getForwardSeekBar(BaseVideoPlayerView.this).getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                log("onStartTrackingTouch: ForwardSeekbar");
                showAnimated(getForwardContainer(BaseVideoPlayerView.this));
                refreshForwardProgress(BaseVideoPlayerView.this);
                presenter.onTouchProgressStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                log("tonStopTrackingTouch: ForwardSeekbar");
                hideAnimated(getForwardContainer(BaseVideoPlayerView.this));
                if (getForwardSeekBar(BaseVideoPlayerView.this).getMax() > 0) {
                    presenter.onTouchProgressStop(getForwardSeekBar(BaseVideoPlayerView.this).getProgress(),
                            getForwardSeekBar(BaseVideoPlayerView.this).getMax());
                }
            }
        });

        // volume bar
        final AudioManager audioManager = VideoManager.getInstance().getAudioManager();
        if (audioManager != null) {
            try {
                // Stream volumes are multiplied by 100 so the bar has finer steps than the
                // stream's integer levels. With a stream maximum of 15, the bar runs from 0 to
                // 1500.
                volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100);
                volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100);
            } catch (Exception e) {
                ExceptionLogger.logException(e);
            }
        }

        volumeSeekBar.setFactor(0.5f);
        volumeSeekBar.setDirection(GestureSeekBar.ORIENTATION.VERTICAL);
        volumeSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (VideoManager.getInstance().isMuted()) {
                    return;
                }

                // Integer division maps bar progress back to a stream level. For example, a
                // progress of 749 sets volume 7, and flag 0 means no system volume UI is shown.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress / 100, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While muted, all three volume callbacks return at once, so the volume panel
                // never appears and the presenter is not told.
                if (VideoManager.getInstance().isMuted()) {
                    return;
                }

                log("onStartTrackingTouch: VolumeSeekbar");
                showAnimated(getVolumeContainer(BaseVideoPlayerView.this));
                // Resyncs the bar to the live stream volume at gesture start, because the volume
                // may have changed outside this view since the bar was last set.
                getVolumeSeekBar(BaseVideoPlayerView.this).setProgress(
                        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100);
                presenter.onVolumeChangeStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (VideoManager.getInstance().isMuted()) {
                    return;
                }

                log("onStopTrackingTouch: VolumeSeekBar");
                hideAnimated(getVolumeContainer(BaseVideoPlayerView.this));
            }
        });

        systemBrightness = getBrightness();
        brightContainer = (RelativeLayout) this.findViewById(R.id.video_bright_container);
        brightContainer.setVisibility(View.GONE);
        brightSeekBar = (GestureSeekBar) this.findViewById(R.id.video_bright_seek_bar);
        // 255 matches the 0 to 255 range of the system brightness setting read by getBrightness.
        brightSeekBar.setMax(255);
        brightSeekBar.setProgress(systemBrightness);
        brightSeekBar.setFactor(0.5f);
        brightSeekBar.setDirection(GestureSeekBar.ORIENTATION.VERTICAL);
        brightSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Passes false because the bar already shows this progress; setBrightness only
                // needs to push it back when it is called from elsewhere.
                setBrightness(progress, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                log("onStartTrackingTouch: BrightSeekBar");
                showAnimated(getBrightContainer(BaseVideoPlayerView.this));
                presenter.onBrightChangeStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                log("onStopTrackingTouch: BrightSeekBar");
                hideAnimated(getBrightContainer(BaseVideoPlayerView.this));
            }

        });

    }

    /**
     * Swaps in a fresh TextureView inside the existing container and binds this view as its
     * listener. onSurfaceTextureAvailable then runs again for the new view once it has a surface.
     */
    public final void resetVideoView() {
        logDebug("resetVideoView");
        videoContainer.removeView(textureView);
        LayoutParams textureLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textureLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        textureView = new VideoTextureView(getContext());
        videoContainer.addView(textureView, textureLayoutParams);
        bindSurfaceListener();
    }

    @SuppressLint("NewApi")
    public final void bindSurfaceListener() {
        textureView.setSurfaceTextureListener(this);
    }

    /**
     * Converts a 0 to 255 value to a window brightness fraction. Values above 1 are clamped to 1,
     * and values between 0 and 0.1 are raised to 0.1; for example, 12 gives about 0.047, which
     * becomes 0.1, while 0 stays 0. Negative input, or a context that is not an Activity, leaves
     * the window untouched. The seekbar flag also moves the brightness bar to match.
     */
    public void setBrightness(int brightness, boolean seekbar) {
        if (brightness >= 0 && getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            float seekBarBrightness = brightness / 255f;
            lp.screenBrightness = seekBarBrightness;
            if (lp.screenBrightness > 1) {
                lp.screenBrightness = 1;
            } else if (lp.screenBrightness > 0 && lp.screenBrightness < 0.1) {
                lp.screenBrightness = 0.1f;
            }
            activity.getWindow().setAttributes(lp);
            if (seekbar) {
                brightSeekBar.setProgress(brightness);
            }
        }

    }

    /**
     * Sets the forward bar from the player's position as position times max over duration. For
     * example, 30000 of 120000 ms with max 1000 gives 250. The product is taken in long before
     * dividing, and a duration of zero or less leaves progress at 0.
     */
    public final void updateForwardProgress() {
        IMediaPlayer videoPlayer = VideoManager.getInstance().getMediaPlayer();
        logDebug("onStartTrackingTouch: videoPlayer.getCurrentPosition()" + videoPlayer.getCurrentPosition());
        logDebug("onStartTrackingTouch: videoPlayer.getDuration()" + videoPlayer.getDuration());
        logDebug("onStartTrackingTouch: max" + forwardSeekBar.getMax());
        long duration = videoPlayer.getDuration();
        long currentPosition = videoPlayer.getCurrentPosition();
        int progress = 0;
        if (duration > 0) {
            progress = (int) (currentPosition * forwardSeekBar.getMax() / duration);
        }
        logDebug("onStartTrackingTouch: progress" + progress);
        forwardSeekBar.setProgress(progress);
    }

    /**
     * Missing video dimensions from the caller fall back to the media player's own. If any
     * dimension is still zero, the method returns before computeVideoMatrix would divide by it, so
     * the transform stays as it was until a later size callback.
     */
    public final void updateVideoViewSize(int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
        logDebug("updateVideoViewSizeAccordingToScaleType: videoWidth = " + videoWidth);
        logDebug("updateVideoViewSizeAccordingToScaleType: videoHeight" + videoHeight);
        logDebug("updateVideoViewSizeAccordingToScaleType: viewWidth = " + viewWidth);
        logDebug("updateVideoViewSizeAccordingToScaleType: viewHeight = " + viewHeight);
        if (videoWidth == 0 || videoHeight == 0) {
            videoWidth = VideoManager.getInstance().getMediaPlayer().getVideoWidth();
            videoHeight = VideoManager.getInstance().getMediaPlayer().getVideoHeight();
        }
        if (videoWidth == 0 || videoHeight == 0 || viewHeight == 0 || viewWidth == 0) {
            return;
        }
        Matrix matrix = computeVideoMatrix(videoWidth, videoHeight, viewWidth, viewHeight);
        textureView.setTransform(matrix);
    }

    @Override
    public void hide() {
        this.setVisibility(View.GONE);
    }

    /**
     * Reverses onFullScreenStart: small sizing, hidden panels, mask no longer clickable, and the
     * saved system brightness pushed back, with the bar synced to it.
     */
    @Override
    public void onFullScreenEnd(IVideoData data, boolean isFullScreen) {
        applyFullScreenLayout(false);
        volumeContainer.setVisibility(GONE);
        forwardContainer.setVisibility(GONE);
        brightContainer.setVisibility(GONE);
        maskView.setClickable(false);
        setBrightness(systemBrightness, true);
    }

    @Override
    public void setForwardTime(String forwardTime) {
        forwardTimeView.setText(forwardTime);
    }

    /**
     * A replay keeps the view as it is; otherwise any of the listed ad or flow types hides the
     * whole player view.
     */
    @Override
    public void onVideoDataChanged(IVideoData data) {
        IVideoData.VideoType videoType = data.getVideoType();
        if (presenter.isReplay()) {
            return;
        }
        if (videoType == VideoType.AD_FLOW || videoType == VideoType.AD_LARGE || videoType == VideoType.AD_ARTICLE
                || videoType == VideoType.FLOW || videoType == VideoType.AD_CONTENT || videoType == VideoType.AD_FLOW_SCALE_CHANGE
                || videoType == VideoType.AD_FLOW_VINE) {
            this.setVisibility(View.GONE);
        }

    }

    /**
     * Gestures are captured only in floating or full-screen mode and outside interstitial ads. A
     * gesture that starts in the rightmost 50 px or the top 100 px is dispatched normally. Every
     * captured event feeds the forward bar, and also the brightness bar if the touch began in the
     * left half or the volume bar if it began in the right half. Returning true keeps captured
     * events from child views. On a 1080 px wide screen, a start at x 300 drives brightness and x
     * 700 drives volume.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = ev.getX();
            touchStartY = ev.getY();
            logDebug("dispatchTouchEvent: startX" + touchStartX);
        }

        if ((VideoManager.getInstance().isFloatEnabled() || VideoManager.getInstance().isFullScreen()) && !presenter.isInterAd()) {
            if (touchStartX < (DensityUtils.screenWidth() - 50) && touchStartY > 100) {
                DIRECTION direction = forwardSeekBar.handleTouch(ev);
                // The icon is only swapped on a change to RIGHT or LEFT; other directions update
                // lastDirection but keep the current image.
                if (direction != lastDirection) {
                    if (direction == GestureSeekBar.DIRECTION.RIGHT) {
                        if (VideoManager.getInstance().isFullScreen()) {
                            forwardImage.setImageResource(R.drawable.video_forward_big);
                        } else {
                            forwardImage.setImageResource(R.drawable.video_forward_normal);
                        }
                    } else if (direction == GestureSeekBar.DIRECTION.LEFT) {
                        if (VideoManager.getInstance().isFullScreen()) {
                            forwardImage.setImageResource(R.drawable.video_backward_big);
                        } else {
                            forwardImage.setImageResource(R.drawable.video_backward_normal);
                        }
                    }
                }
                lastDirection = direction;
                // left half controls brightness, right half controls volume
                if (touchStartX < (DensityUtils.screenWidth() / 2)) {
                    brightSeekBar.handleTouch(ev);
                } else {
                    volumeSeekBar.handleTouch(ev);
                }
                return true;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Reads the system brightness setting (0 to 255) only when hosted by an Activity. It returns
     * -1 if the context is not an Activity or the read throws, and setBrightness ignores that
     * value.
     */
    public int getBrightness() {
        if (getContext() instanceof Activity) {
            try {
                return Settings.System.getInt(getContext().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
            } catch (Exception e) {
                return -1;
            }


        }
        return -1;
    }

    @Override
    public void onLayoutChanged(boolean isFullScreen, boolean isSmallWindow) {

    }

    @Override
    public void onVideoBind(IVideoData data) {

    }

    @Override
    public void onVideoError() {
        setVisibility(View.GONE);
    }

    /**
     * Needs a SurfaceTexture from onSurfaceTextureAvailable; without one, it asks VideoManager to
     * hide and release the view and stops. If the player rejects the Surface, the same release is
     * requested, but the mask and statement are still updated afterwards.
     */
    @Override
    public void onVideoAttach(IVideoData data) {
        if (surfaceTexture == null) {
            VideoManager.getInstance().hideAndReleaseVideoView();
            return;
        }
        VideoManager videoManager = VideoManager.getInstance();
        try {
            videoManager.getMediaPlayer().setSurface(getOrCreateSurface(surfaceTexture));
        } catch (IllegalStateException e) {
            VideoManager.getInstance().hideAndReleaseVideoView();
        }
        maskView.setBackgroundColor(Color.BLACK);
        VideoType videoType = data.getVideoType();
        Card card = data.getCard();
        // The statement text appears only for IMMERSE videos whose card has a non-empty
        // contentSource; hideVideoView clears it again.
        if (card != null && videoType == VideoType.IMMERSE
                && TextUtils.isEmpty(card.contentSource) == false) {
            statementView.setVisibility(View.VISIBLE);
            statementView.setText(card.contentSource);
        }
    }

    /**
     * Tolerates a null presenter, leaving the mask transparent in that case.
     */
    @Override
    public void onVideoStateChanged(IVideoData data) {
        //是插屏或者replay的时候遮罩要显示
        boolean replayOrInterSwitching = presenter != null && (presenter.isReplay() || presenter.isInterSwitching());
        maskView.setBackgroundColor(replayOrInterSwitching ? Color.BLACK : Color.TRANSPARENT);
    }

    /**
     * Every load gets a new TextureView, so the surface is rebuilt. The black mask is shown behind
     * it until playback state changes.
     */
    @Override
    public void onVideoLoading(IVideoData data) {
        resetVideoView();
        setVisibility(View.VISIBLE);
        setVisible(videoContainer);
        maskView.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onSingleTap() {
        presenter.toggleControllerView();
    }

    @Override
    public void setForwardTimes(String forwardTime, String forwardPosition) {
        forwardTimeView.setText(forwardTime);
        forwardDurationView.setText(forwardPosition);

    }

    /**
     * Clears the statement text as well as hiding it, so the next video starts without the
     * previous card's source.
     */
    @Override
    public void hideVideoView() {
        setVisibility(View.GONE);
        maskView.setBackgroundColor(Color.TRANSPARENT);
        statementView.setVisibility(View.GONE);
        statementView.setText("");
    }

    /**
     * Uses the TextureView's measured size, which is zero before the first measure pass; in that
     * case updateVideoViewSize returns without applying a transform.
     */
    @Override
    public void updateVideoSize() {
        int viewWidth = textureView.getMeasuredWidth();
        int viewHeight = textureView.getMeasuredHeight();
        int videoWidth = presenter.getVideoWidth();
        int videoHeight = presenter.getVideoHeight();
        updateVideoViewSize(videoWidth, videoHeight, viewWidth, viewHeight);
    }

    /**
     * Called when a {@link SurfaceTexture} is ready for use.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int viewWidth, int viewHeight) {
        if (surfaceTexture == null) {
            VideoManager.getInstance().hideAndReleaseVideoView();
            return;
        }
        logDebug("onSurfaceTextureAvailable");
        this.surfaceTexture = surfaceTexture;

        VideoManager.Status managerStatus = VideoManager.getInstance().getStatus();
        if (managerStatus != VideoManager.Status.PAUSED &&
                managerStatus != VideoManager.Status.PLAYING && managerStatus != VideoManager.Status.SWITCHING) {
            PlaybackCoordinator.getInstance().reset();
        }

        int videoWidth = presenter.getVideoWidth();
        int videoHeight = presenter.getVideoHeight();
        updateVideoViewSize(videoWidth, videoHeight, viewWidth, viewHeight);
        try {
            VideoManager.getInstance().getMediaPlayer().setSurface(getOrCreateSurface(this.surfaceTexture));
        } catch (IllegalStateException e) {
            // the player refused the surface; ignored
        }
    }

    /**
     * 当释放该SurfaceTexture
     *
     * @return False 如果咱们捕获了SurfaceTexture,如果true系统自己触发release SurfaceTexture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The cached Surface is released and nulled so the next texture gets a fresh one from
        // getOrCreateSurface.
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // The stored texture is cleared only if it is the one being destroyed, so a newer texture
        // from a replacement view is kept.
        if (this.surfaceTexture == surface) {
            this.surfaceTexture = null;
        }
        // Returning true lets the system release the SurfaceTexture. Only the Surface wrapper is
        // released here.
        return true;
    }

    /**
     * Recomputes the transform for the new buffer size so the letterbox and rotation still fit.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        int videoWidth = presenter.getVideoWidth();
        int videoHeight = presenter.getVideoHeight();
        updateVideoViewSize(videoWidth, videoHeight, width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Hides the gesture panels with INVISIBLE, which keeps their layout space, and rewinds the
     * forward bar to 0. It then removes the video container from layout and prepares a new
     * TextureView for the next video.
     */
    @Override
    public void onVideoReset(IVideoData data) {
        setInvisible(forwardContainer);
        setInvisible(volumeContainer);
        setInvisible(brightContainer);
        forwardSeekBar.setProgress(0);
        setGone(centerImage);
        setGone(videoContainer);
        resetVideoView();
    }

    /**
     * Makes a hidden TextureView visible again when a drag begins; it does nothing if no texture
     * view exists yet.
     */
    @Override
    public void onVideoDragStart() {
        if (textureView == null) {
            return;
        }
        if (textureView.getVisibility() == GONE) {
            textureView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVideoDragEnd(int progress) {

    }

    /**
     * Shows both the player view and its video container once the player reports it is prepared.
     */
    @Override
    public void onVideoPrepared() {

        setVisibility(View.VISIBLE);
        setVisible(videoContainer);
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onDestroy() {

    }


    @Override
    public void onVideoRelease() {
        setGone(videoContainer);
    }

    @Override
    public void onProgressUpdate(long current, long pos, int percent) {

    }

    @Override
    public void show(IVideoData data) {
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVideoBufferStart() {
    }

    @Override
    public void onVideoSeek(long pos) {
    }

    @Override
    public abstract void setPresenter(IVideoPresenter presenter);

    /**
     * Switches overlay sizing between full screen (panels 240x76 dp, 4 dp bar, 20 sp text) and
     * normal (140x50 dp, 2 dp bar, 12 sp text). The same LayoutParams objects are given to all
     * three panels and all three bars, so they always share size and margins. The container params
     * are FrameLayout's because the panels are direct children of this view.
     */
    public final void applyFullScreenLayout(boolean isFullScreen) {
        LayoutParams layoutParams = (LayoutParams) forwardContainer.getLayoutParams();
        RelativeLayout.LayoutParams seekBarLayoutParam = (RelativeLayout.LayoutParams) forwardSeekBar.getLayoutParams();
        RelativeLayout.LayoutParams seekBarContainerLayoutParam = (RelativeLayout.LayoutParams) forwardLayout
                .getLayoutParams();
        RelativeLayout.LayoutParams volumeImageLayoutParams = (RelativeLayout.LayoutParams) volumeImage
                .getLayoutParams();
        RelativeLayout.LayoutParams brightnessImageLayoutParams = (RelativeLayout.LayoutParams) brightnessImage
                .getLayoutParams();
        if (isFullScreen) {
            // forward
            layoutParams.width = DensityUtils.dpToPx(240f);
            layoutParams.height = DensityUtils.dpToPx(76f);
            seekBarLayoutParam.height = DensityUtils.dpToPx(4f);
            seekBarLayoutParam.bottomMargin = DensityUtils.dpToPx(18f);
            seekBarLayoutParam.leftMargin = DensityUtils.dpToPx(41f);
            seekBarLayoutParam.rightMargin = DensityUtils.dpToPx(35f);
            forwardTimeView.setTextSize(20);
            forwardDurationView.setTextSize(20);
            forwardDividerView.setTextSize(20);
            seekBarContainerLayoutParam.bottomMargin = DensityUtils.dpToPx(10f);
            volumeImageLayoutParams.bottomMargin = DensityUtils.dpToPx(10f);
            brightnessImageLayoutParams.bottomMargin = DensityUtils.dpToPx(10f);
            // volume
            volumeImage.setImageResource(R.drawable.video_voice_big);
            // bright
            brightnessImage.setImageResource(R.drawable.video_brightness);

            forwardImage.setImageResource(R.drawable.video_forward_big);
        } else {
            // forward
            layoutParams.width = DensityUtils.dpToPx(140f);
            layoutParams.height = DensityUtils.dpToPx(50f);
            seekBarLayoutParam.height = DensityUtils.dpToPx(2f);
            seekBarLayoutParam.bottomMargin = DensityUtils.dpToPx(13f);
            seekBarLayoutParam.leftMargin = DensityUtils.dpToPx(21f);
            seekBarLayoutParam.rightMargin = DensityUtils.dpToPx(14f);
            forwardTimeView.setTextSize(12);
            forwardDurationView.setTextSize(12);
            forwardDividerView.setTextSize(12);
            seekBarContainerLayoutParam.bottomMargin = DensityUtils.dpToPx(6f);
            volumeImageLayoutParams.bottomMargin = DensityUtils.dpToPx(6f);
            brightnessImageLayoutParams.bottomMargin = DensityUtils.dpToPx(6f);
            // volume
            volumeImage.setImageResource(R.drawable.video_volum_normal);
            // bright
            brightnessImage.setImageResource(R.drawable.video_bright_normal);

            forwardImage.setImageResource(R.drawable.video_forward_normal);

        }
        // apply
        forwardContainer.setLayoutParams(layoutParams);
        brightContainer.setLayoutParams(layoutParams);
        volumeContainer.setLayoutParams(layoutParams);
        forwardSeekBar.setLayoutParams(seekBarLayoutParam);
        brightSeekBar.setLayoutParams(seekBarLayoutParam);
        volumeSeekBar.setLayoutParams(seekBarLayoutParam);
        brightnessImage.setLayoutParams(brightnessImageLayoutParams);
        volumeImage.setLayoutParams(volumeImageLayoutParams);
    }

    @Override
    public void showVideoView() {
        this.setVisibility(View.VISIBLE);
    }

    /**
     * nativeInt equals each constant's position in scaleTypes, which is how the XML attribute
     * value selects it.
     */
    public enum ScaleType {
        FIT_XY(0), CENTER_CROP(1), FIT_CENTER(2), MATRIX(3);

        public final int nativeInt;

        ScaleType(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }

    public static void log(String msg) {
        logDebug(msg);
    }

    /**
     * Writes to the debug log only when Logger.getLevel() is 2 or lower.
     */
    public static void logDebug(String msg) {
        if (Logger.getLevel() <= 2) {
            android.util.Log.d(TAG, msg);
        }
    }

    /**
     * Static accessors like this one let the anonymous seek bar listeners read fields through the
     * outer instance passed to them.
     */
    public static RelativeLayout getForwardContainer(BaseVideoPlayerView myself) {
        return myself.forwardContainer;
    }

    public static void refreshForwardProgress(BaseVideoPlayerView myself) {
        myself.updateForwardProgress();
    }

    public static void showAnimated(View view) {
        fadeIn(view);
    }

    public static void hideAnimated(View view) {
        fadeOut(view);
    }

    public static RelativeLayout getVolumeContainer(BaseVideoPlayerView myself) {
        return myself.volumeContainer;
    }

    public static GestureSeekBar getVolumeSeekBar(BaseVideoPlayerView myself) {
        return myself.volumeSeekBar;
    }

    public static RelativeLayout getBrightContainer(BaseVideoPlayerView myself) {
        return myself.brightContainer;
    }

    public static void fadeIn(View view) {
        AnimationUtil.fadeIn(view);
    }

    public static void fadeOut(View view) {
        AnimationUtil.fadeOut(view);
    }

    /**
     * Null-tolerant; it skips setVisibility when the view is already GONE. setInvisible and
     * setVisible below follow the same rule for their states.
     */
    public static void setGone(View view) {
        if (view != null && view.getVisibility() != GONE) {
            view.setVisibility(GONE);
        }
    }

    public static void setInvisible(View view) {
        if (view != null && view.getVisibility() != INVISIBLE) {
            view.setVisibility(INVISIBLE);
        }
    }

    public static GestureSeekBar getForwardSeekBar(BaseVideoPlayerView myself) {
        return myself.forwardSeekBar;
    }

    public static void setVisible(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
