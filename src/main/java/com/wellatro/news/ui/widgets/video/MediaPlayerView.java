/*
 * Hosts one video on a TextureView and draws overlay controls for it: a seek bar with time labels,
 * play/pause buttons, a full-screen toggle, a title bar, and full-screen gesture bars for seeking
 * and volume. The player object and its PlayerState live in the VideoPlayerManager singleton,
 * which this view shares with other code. Player work is queued through sendPlayerAction to
 * PlayerCommandHandler on the manager's player thread. There each command checks and updates the
 * shared state and returns a result code, which UiHandler turns into view changes and then into
 * analytics reports. Player callbacks and touch listeners post their own codes to UiHandler
 * through sendUiMessage, and ControllerHandler refreshes progress about once a second and hides
 * the controls after a timeout. Full screen is switched by the buttons or by the orientation
 * sensor; each switch changes the activity orientation and hides or shows the overlay views the
 * manager has registered.
 */
package com.wellatro.news.ui.widgets.video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.video.GestureSeekBar;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.AdCard;
import unnamed.AdCardCache;
import unnamed.AdClickHandler;
import unnamed.AdClickTracker;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.ColumnItem;
import unnamed.GlobalState;
import unnamed.LogUtils;
import unnamed.MacroUtils;
import unnamed.NewsItem;
import unnamed.PlaybackProgressEvent;
import unnamed.PopupTipManager;
import unnamed.RealtimeLog;
import unnamed.RenrenShareHelper;
import unnamed.StatusBarUtils;
import unnamed.TimeUtil;
import unnamed.ToastUtil;
import unnamed.VideoPlayerManager;
import unnamed.VideoQuality;
import unnamed.VideoUrlCallback;
import unnamed.FadeUtils;
import unnamed.EventBusManager;

/*
 * This class offers video controller and also hosts a media player instance.
 * */
public class MediaPlayerView extends FrameLayout implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener {
    private static final String logTag = MediaPlayerView.class.getSimpleName();
    /**
     * The position in this array is the value read from the scale-type XML attribute, so attribute
     * 0 maps to FIT_XY, 1 to CENTER_CROP and 2 to FIT_CENTER.
     */
    private static final ScaleType[] scaleTypes = new ScaleType[]{ScaleType.FIT_XY, ScaleType.CENTER_CROP, ScaleType.FIT_CENTER};
    //Misc classes
    private StringBuilder formatBuilder;
    private Formatter formatter;
    /**
     * Drives the controller: code 1 hides the controls and code 2 refreshes progress and schedules
     * the next refresh. It holds this view only weakly, so queued delayed messages do not keep the
     * view reachable.
     */
    private Handler progressHandler = new ControllerHandler(this);
    /**
     * Bound to the manager's player thread looper, so the player calls made by its handleMessage
     * run off the thread that builds this view.
     */
    private PlayerCommandHandler playerCommandHandler;
    private MediaPlayerListener mediaPlayerListener;
    private FullScreenListener fullScreenListener;
    /**
     * Created lazily by getSurface from the current SurfaceTexture and reused for every setSurface
     * call, until onSurfaceTextureDestroyed releases it and sets it to null.
     */
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    private PowerManager.WakeLock wakeLock;
    private AudioManager audioManager;
    private OrientationEventListener orientationListener;
    //States
    private ScaleType scaleType;
    /**
     * The item being played; AdCard and ColumnItem subclasses choose different URL, reporting and
     * title-bar paths throughout the class.
     */
    private NewsItem currentVideo;
    //Player Related
    private TextureView textureView;
    private View backgroundView;
    /**
     * Last size reported by onVideoSizeChanged. Both are 0 until the player reports a size, and in
     * that case updateVideoViewSize asks the player directly.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * One-shot flags for the ad quartile events. handlePlay clears them at each play result, and
     * reportQuartileProgress sets each one once its threshold is crossed.
     */
    private boolean hasReportedFirstQuartile;
    private boolean hasReportedMidpoint;
    private boolean hasReportedThirdQuartile;
    /**
     * The URL that loadVideo passes to setDataSource; playVideo sets it to either the main URL or
     * the backup URL.
     */
    private String videoUrl;
    private View mediaControllerView;
    private ImageButton controllerPlayPauseButton;
    private ImageButton centerPlayPauseButton;
    private ImageButton fullScreenButton;
    private TextView currentTimeView;
    private SeekBar controllerSeekBar;
    private TextView totalTimeView;
    private ProgressBar loadingProgressBar;
    private ProgressBar bottomProgressBar;
    private TextView adDetailButton;
    private ImageView muteIcon;
    private ImageView loadingErrorView;
    private GestureSeekBar forwardSeekBar;
    private GestureSeekBar volumeSeekBar;
    private RelativeLayout forwardContainer;
    private RelativeLayout volumeContainer;
    private TextView forwardTimeView;
    private TextView forwardDurationView;
    private ImageView forwardImageView;
    private View titleBarContainer;
    private View backButton;
    private TextView titleView;
    //Various flags
    private boolean controllerShowing = false;
    private boolean userSeeking = false;
    private boolean fullScreen = false;
    private boolean seekBlocked = false;
    /**
     * True only while the current item is an AdCard. It turns on quartile tracking, shows the
     * ad-detail button in full screen, and stops a touch on the video from toggling the controls
     * outside full screen.
     */
    private boolean quartileReporting = false;
    private boolean surfaceAvailable = false;
    private boolean fullScreenSwitching = false;
    /**
     * Marks a full-screen switch that came from a button or from back rather than from the sensor.
     * The orientation listener clears it and uses it to ignore the device position that was
     * current when the button was pressed.
     */
    private boolean fullScreenRequested = false;
    /**
     * Set by setVideo for items that should load without playing. Such items start muted, and
     * onPrepared pauses them until setIsFullVisible reports that the view is fully on screen.
     */
    private boolean startPaused = false;
    /**
     * Cleared by setVideo and set by setIsFullVisible. onPrepared reads it to decide whether a
     * startPaused item may continue past PREPARED.
     */
    private boolean fullVisible = false;
    /**
     * Latest buffering percentage from the player (0 to 100). It starts at -1 until the first
     * update; syncProgress multiplies it by 10 to match the 0 to 1000 bar scale.
     */
    private int bufferPercent = -1;
    /**
     * Duration in ms used by the gesture seek bar. It stays -1 until syncProgress copies in the
     * player's duration, which only happens when a MediaPlayerListener is set.
     */
    private long videoDuration = -1;
    /**
     * Last position in ms, captured before the player is reset or released, so reportVideoEvent
     * can still report a play time after the player has left PLAYING or PAUSED.
     */
    private long lastPlayPosition = -1;
    private UiHandler playerEventHandler;
    /**
     * Gate the sensor-driven full-screen toggle. A flag set to false blocks the next auto toggle
     * until the device passes through the opposite or an in-between orientation, which sets it
     * back to true.
     */
    private boolean landscapeFlag = true;
    private boolean portraitFlag = true;
    /**
     * Player completion is moved onto the UI handler as code 3, which runs onVideoComplete and
     * reports video_finish.
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            sendUiMessage(3);
        }
    };
    private OnClickListener centerPlayPauseListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            togglePlayPause();
        }
    };
    private OnClickListener fullScreenClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Marking the switch as user-requested lets the orientation listener ignore the
            // current device position instead of rotating straight back.
            fullScreenRequested = true;
            toggleFullScreen();
        }
    };
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        private int targetPosition;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // A one-hour timeout keeps the controls up for the whole drag. userSeeking stops
            // syncProgress from moving the thumb, code 12 records the drag start for analytics,
            // and the periodic refresh is cancelled.
            showControllerFor(3600000);
            userSeeking = true;
            sendUiMessage(12);
            progressHandler.removeMessages(2);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!seekBlocked && fromUser) {
                long duration = 0;
                try {
                    VideoPlayerManager playerManager = VideoPlayerManager.getInstance();
                    // Outside PLAYING or PAUSED the drag is dropped: -1 has no UI action, and
                    // targetPosition keeps its previous value.
                    if (!isPlayingOrPaused()) {
                        //wrong status, fail to forward
                        sendUiMessage(-1);
                        return;
                    }
                    duration = playerManager.getPlayer().getDuration();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The bar runs from 0 to 1000, so the target is a per-mille share of the duration.
                // For example, 120000 ms at progress 250 gives 30000 ms.
                targetPosition = (int) (duration * progress / 1000);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Order matters here: userSeeking is cleared before the refresh is restarted,
            // otherwise syncProgress and ControllerHandler would skip the update. Code 13 then
            // adds this drag to the manager's drag time.
            userSeeking = false;
            updatePlayPauseIcons();
            showControllerFor(3000);
            progressHandler.sendEmptyMessage(2);
            seekTo2(targetPosition);
            sendUiMessage(13);
        }
    };
    /**
     * Set by errorListener so that the next loadVideo takes the manager's backup player instead of
     * the main one. loadVideo clears it when it uses it.
     */
    private boolean usingBackupPlayer = false;
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            LogUtils.logDebug(logTag, "onMediaPlayerError: what: " + what + "extra: " + extra);
            boolean handled = false;
            // an IjkMediaPlayer failing while preparing is retried with the backup player
            if (mp instanceof IjkMediaPlayer && VideoPlayerManager.getInstance().getState() == PlayerState.PREPARING) {
                // State is forced back to IDLE because loadVideo only loads from IDLE. Load
                // command 5 then reloads the same URL on the backup player, and the error counts
                // as handled.
                usingBackupPlayer = true;
                VideoPlayerManager.getInstance().setState(PlayerState.IDLE);
                sendPlayerAction(5);
                handled = true;
            } else {
                // For any other error, both controller messages are cancelled so the hide timer
                // and the progress loop stop before the state becomes ERROR.
                progressHandler.removeMessages(1);
                progressHandler.removeMessages(2);
                VideoPlayerManager.getInstance().setState(PlayerState.ERROR);
                // None of the listed cases has a break, so each listed code runs on into the last
                // case and posts UI code 1 (onVideoError, then a video_fail report). Codes not
                // listed only leave the ERROR state set.
                switch (what) {
                    case 1:
                        logDebug("MEDIA_ERROR_UNKNOWN");
                    case -1004:
                        logDebug("MEDIA_ERROR_IO");
                    case -1007:
                        logDebug("MEDIA_ERROR_MALFORMED");
                    case 200:
                        logDebug("MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                    case 100:
                        logDebug("MEDIA_ERROR_SERVER_DIED");
                    case -110:
                        logDebug("MEDIA_ERROR_TIMED_OUT");
                    case -1010:
                        logDebug("MEDIA_ERROR_UNSUPPORTED");
                        sendUiMessage(1);
                        break;
                    default:
                        break;
                }
            }
            // True only for the backup-player retry; every other error returns false.
            return handled;
        }
    };
    /**
     * Gates reportVideoEvent. It is set by the play (5) and resume (7) results and cleared after
     * fail, finish and end reports, so events outside an active playback are dropped.
     */
    private boolean eventReportingActive = false;
    /**
     * Last direction returned by the forward gesture bar. dispatchTouchEvent compares against it
     * so the arrow image is only swapped when the direction changes.
     */
    GestureSeekBar.DIRECTION currentGesture = GestureSeekBar.DIRECTION.NONE;
    GestureSeekBar.DIRECTION defaultGesture = GestureSeekBar.DIRECTION.NONE;
    /**
     * Coordinates of the last ACTION_DOWN. Every later event in the same gesture is tested against
     * these to decide whether it drives the gesture bars.
     */
    private float touchDownY = 0;
    private float touchDownX = 0;

    public MediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // The transform is not applied here; code 10 routes to onVideoSizeUi, which reads the
        // TextureView's measured size through the UI handler.
        videoWidth = width;
        videoHeight = height;
        sendUiMessage(10);
    }

    private void updateVideoViewSize(int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
        logDebug("updateVideoViewSizeAccordingToScaleType: videoWidth = " + videoWidth);
        logDebug("updateVideoViewSizeAccordingToScaleType: videoHeight" + videoHeight);
        logDebug("updateVideoViewSizeAccordingToScaleType: viewWidth" + viewWidth);
        logDebug("updateVideoViewSizeAccordingToScaleType: viewHeight" + viewHeight);
        // Both zero means no size has been reported yet, so the size is taken from the current
        // player instead.
        if (videoWidth == 0 && videoHeight == 0) {
            videoWidth = VideoPlayerManager.getInstance().getPlayer().getVideoWidth();
            videoHeight = VideoPlayerManager.getInstance().getPlayer().getVideoHeight();
        }
        // Any zero dimension skips the transform, because computeScaleMatrix divides by the
        // heights.
        if (videoWidth != 0 && videoHeight != 0 && viewHeight != 0 && viewWidth != 0) {
            //adjust textureview size accordingly.
            Matrix matrix = computeScaleMatrix(videoWidth, videoHeight, viewWidth, viewHeight);
            textureView.setTransform(matrix);
        }
    }

    /**
     * A TextureView stretches the video to fill the view, so these scales undo or extend that
     * stretch. Example: a 1920x1080 video (ratio 1.78) in a 1080x1080 view (ratio 1.0).
     * CENTER_CROP gives sX = 1.78 and crops the sides; FIT_CENTER gives sY = 0.5625, which leaves
     * bars above and below; FIT_XY keeps 1,1 and stretches.
     */
    private Matrix computeScaleMatrix(int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
        float videoRatio = videoWidth / ((float) videoHeight);
        float viewRatio = viewWidth / ((float) viewHeight);
        float sX = 1;
        float sY = 1;
        if (this.scaleType == ScaleType.CENTER_CROP) {
            if (viewRatio > videoRatio) { // view is wider: scale up vertically to fill
                sY = viewRatio / videoRatio;
            } else {// view is narrower: scale up horizontally to fill
                sX = videoRatio / viewRatio;
            }
        } else if (this.scaleType == ScaleType.FIT_CENTER) {
            if (viewRatio > videoRatio) { //fit vertically
                sX = videoRatio / viewRatio;
            } else {
                sY = viewRatio / videoRatio;
            }
        }
        // Scaling about the view centre keeps the cropped or letterboxed picture centred.
        int pX = viewWidth / 2;
        int pY = viewHeight / 2;
        Matrix matrix = new Matrix();
        matrix.setScale(sX, sY, pX, pY);
        return matrix;
    }

    public MediaPlayerView(Context context) {
        this(context, null);
    }

    @SuppressLint("NewApi")
    private void initView(AttributeSet attrs) {
        // The layout must be inflated first, because bindViews looks up its children. The handlers
        // must exist before any code sends player commands.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_media_player_view, this, true);
        // The manager records this view instance, by its hash code, as the owner of the shared
        // player.
        VideoPlayerManager.getInstance().setOwnerTag(String.valueOf(hashCode()));
        this.setClickable(false);
        readScaleTypeAttribute(attrs);
        initTextureView();
        initBackgroundView();
        bindViews();
        initHandlers();
        initOrientationListener();
    }

    private void initTextureView() {
        textureView = new TextureView(getContext());
        textureView.setClickable(false);
    }

    /**
     * 把背景View作为反馈层，不处理任何事件
     **/
    private void initBackgroundView() {
        // One LayoutParams object is shared by the texture and background views: full size,
        // centred horizontally.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        textureView.setLayoutParams(lp);
        if (backgroundView == null) {
            backgroundView = new View(getContext());
        }
        backgroundView.setLayoutParams(lp);
        // Both views are inserted at index 0, so the TextureView ends up at the bottom, the
        // background above it, and the inflated controls above both.
        addView(backgroundView, 0);
        addView(textureView, 0);
        backgroundView.setClickable(false);
        backgroundView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only the down event toggles the controls; an ad outside full screen ignores
                    // the tap. Returning false passes the touch on to the views below.
                    if (!quartileReporting || fullScreen) {
                        toggleController();
                    }
                }
                return false;
            }
        });
    }

    private void bindViews() {
        loadingErrorView = (ImageView) findViewById(R.id.loadingError);
        loadingProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        loadingProgressBar.setVisibility(GONE);
        centerPlayPauseButton = (ImageButton) findViewById(R.id.centerPlayPauseBtn);
        centerPlayPauseButton.setOnClickListener(centerPlayPauseListener);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottomProgressBar);
        // Uses the same 0 to 1000 scale as the controller seek bar, so syncProgress can write one
        // progress value to both.
        bottomProgressBar.setMax(1000);
        adDetailButton = (TextView) findViewById(R.id.showAdDetailBtn);
        adDetailButton.setVisibility(GONE);
        // Only an AdCard opens a landing page; any other item makes the button do nothing.
        adDetailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentVideo != null) {
                    if (currentVideo instanceof AdCard) {
                        AdClickHandler.from((AdCard) currentVideo).openLandingPage(getContext());
                    }
                }
            }
        });
        muteIcon = (ImageView) findViewById(R.id.volumeMuteBtn);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            //noinspection all
            muteIcon.setAlpha(0.7f);
        }

        bindTitleBar();
        bindControllerViews(findViewById(R.id.mediaController));
        bindForwardAndVolumeViews();
    }

    public void toggleController() {
        logDebug("dispatchTouchEvent: showcontrolleer");
        //接收屏幕触碰消息，切换控制层显示
        PlayerState status = VideoPlayerManager.getInstance().getState();
        if (status == PlayerState.PLAYING || status == PlayerState.PAUSED || status == PlayerState.SWITCHING) {
            // While PAUSED or SWITCHING the controls are shown again instead of being hidden, so
            // the play button stays reachable.
            if (isControllerShowing() && status == PlayerState.PLAYING) {
                //only hide controllers when playing
                hideControllers();
            } else showControllerDefault();
            // A tap on a preview that started muted also restores the sound.
            if (startPaused) {
                unmuteAudio();
            }
        }
    }

    private void bindControllerViews(View l) {
        mediaControllerView = l;
        controllerPlayPauseButton = (ImageButton) l.findViewById(R.id.playPauseBtn);
        controllerPlayPauseButton.setOnClickListener(centerPlayPauseListener);
        // This button is hidden and updateControlsEnabled disables it, so play/pause goes through
        // the centre button, which shares the same listener.
        controllerPlayPauseButton.setVisibility(GONE);
        fullScreenButton = (ImageButton) l.findViewById(R.id.maxBtn);
        fullScreenButton.setOnClickListener(fullScreenClickListener);
        currentTimeView = (TextView) l.findViewById(R.id.time_current);
        controllerSeekBar = (SeekBar) l.findViewById(R.id.controller_progress);
        controllerSeekBar.setOnSeekBarChangeListener(seekBarListener);
        controllerSeekBar.setMax(1000);
        totalTimeView = (TextView) l.findViewById(R.id.time_total);
        totalTimeView.setOnClickListener(fullScreenClickListener);
        // formatMillis reuses this StringBuilder and Formatter pair and clears the builder before
        // each use.
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    private void readScaleTypeAttribute(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MediaPlayerView);
        // -1 means the attribute is absent, and then FIT_CENTER is used.
        int index = array.getInt(0, -1);
        if (index >= 0) {
            scaleType = scaleTypes[index];
        } else scaleType = ScaleType.FIT_CENTER;
        array.recycle();
    }

    private void bindTitleBar() {
        titleBarContainer = findViewById(R.id.titleBarContainer);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setTextSize(HipuApplication.getInstance().getTextSize());
        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back in the title bar goes through exitFullScreen, so the throttle in
                // toggleFullScreen applies to it and nothing happens when the view is not in full
                // screen.
                exitFullScreen();
            }
        });
        titleBarContainer.setVisibility(GONE);
    }

    public void setOnFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void setMediaPlayerListener(MediaPlayerListener mediaPlayerListener) {
        this.mediaPlayerListener = mediaPlayerListener;
    }

    private void initHandlers() {
        // The command handler runs player calls on the manager's thread. UiHandler takes the
        // looper of the thread building this view, so its view updates run there.
        playerCommandHandler = new PlayerCommandHandler(VideoPlayerManager.getInstance().getPlayerThread().getLooper());
        playerEventHandler = new UiHandler();
    }

    private void bindForwardAndVolumeViews() {
        forwardContainer = (RelativeLayout) findViewById(R.id.video_forward_container);
        forwardContainer.setVisibility(GONE);
        forwardSeekBar = (GestureSeekBar) findViewById(R.id.video_forward_seek_bar);
        forwardTimeView = (TextView) findViewById(R.id.video_forward_time);
        forwardDurationView = (TextView) findViewById(R.id.video_forward_duration);
        forwardImageView = (ImageView) findViewById(R.id.video_forward_image);
        volumeContainer = (RelativeLayout) findViewById(R.id.video_volume_container);
        volumeContainer.setVisibility(GONE);
        volumeSeekBar = (GestureSeekBar) findViewById(R.id.video_volume_seek_bar);
        // The gesture bar uses the same 0 to 1000 scale as the controller seek bar.
        forwardSeekBar.setFactor(0.5f);
        forwardSeekBar.setMax(1000);
        forwardSeekBar.setDirection(GestureSeekBar.ORIENTATION.HORIZONTAL);
        forwardSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (forwardSeekBar.getMax() > 0) {
                    // The absolute value allows for a negative gesture progress. Example: progress
                    // 500 with a 120000 ms duration shows 60000 ms, formatted as "01:00".
                    int totalTime = (int) (Math.abs(progress) * videoDuration / forwardSeekBar.getMax());
                    forwardTimeView.setText(formatSeconds((long) (totalTime / 1000)));//set forward time.
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                logDebug("onStartTrackingTouch: ForwardSeekbar");
                fadeInView(forwardContainer);
                hideControllers();
                // The gesture starts from the current playback position, so a drag moves relative
                // to where the video is.
                syncForwardSeekBar();
                forwardDurationView.setText(formatSeconds(videoDuration / 1000));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                logDebug("onStopTrackingTouch: ForwardSeekbar");
                fadeOutView(forwardContainer);
                if (forwardSeekBar.getMax() > 0) {
                    // Converts the final bar value back to ms; for example, progress 250 of 1000
                    // on a 120000 ms video seeks to 30000.
                    long position = forwardSeekBar.getProgress() * videoDuration / forwardSeekBar.getMax();
                    seekTo2(position);
                }
            }
        });
        audioManager = VideoPlayerManager.getInstance().getAudioManager();
        // The volume bar works directly in music-stream units, so its progress is the stream
        // volume itself.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setFactor(0.5f);
        volumeSeekBar.setDirection(GestureSeekBar.ORIENTATION.VERTICAL);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change of the volume bar sets the device's music stream volume at once,
                // with no UI flags.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                logDebug("onStartTrackingTouch: VolumeSeekbar");
                fadeInView(volumeContainer);
                hideControllers();
                volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                logDebug("onStopTrackingTouch: VolumeSeekBar");
                fadeOutView(volumeContainer);
            }
        });
    }

    /**
     * Takes seconds. Under an hour it gives mm:ss, otherwise hh:mm:ss; for example, 125 gives
     * "02:05" and 3725 gives "01:02:05".
     */
    private String formatSeconds(long originalTime) {
        String result;
        long second = originalTime % 60;
        long minutes = originalTime / 60;
        if (minutes < 60) {
            result = String.format("%02d:%02d", minutes, second);
        } else {
            long hours = minutes / 60;
            minutes = minutes % 60;
            result = String.format("%02d:%02d:%02d", hours, minutes, second);
        }
        return result;
    }

    private void syncForwardSeekBar() {
        IMediaPlayer player = VideoPlayerManager.getInstance().getPlayer();
        logDebug("onStartTrackingTouch: videoPlayer.getCurrentPosition()" + player.getCurrentPosition());
        logDebug("onStartTrackingTouch: videoPlayer.getDuration()" + player.getDuration());
        logDebug("onStartTrackingTouch: max" + forwardSeekBar.getMax());
        int progress;
        // A non-positive duration (not ready yet) puts the bar at 0 instead of dividing by it.
        if (player.getDuration() > 0) {
            progress = (int) ((player.getCurrentPosition()) * forwardSeekBar.getMax() / player.getDuration());
        } else progress = 0;
        logDebug("onStartTrackingTouch: progress" + progress);
        forwardSeekBar.setProgress(progress);
    }

    private void initOrientationListener() {
        orientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Sensor degrees: 340 to 360, 0 to 20 and 160 to 200 count as portrait; 70 to 110
                // and 250 to 290 as landscape. Anything else, including the -1 reported for a flat
                // device, sets both flags back to true.
                if ((orientation >= 340 || (orientation <= 20 && orientation >= 0)) || (orientation >= 160 && orientation <= 200))
                // portrait
                {
                    portraitFlag = true;
                } else if (((orientation >= 70 && orientation <= 110) || (orientation <= 290 && orientation >= 250))) {
                    landscapeFlag = true;
                } else {
                    landscapeFlag = true;
                    portraitFlag = true;
                }
                // Sensor toggling happens only when the system auto-rotate setting is on and the
                // manager allows auto rotation.
                if (!isAutoRotateOff()) {
                    if (VideoPlayerManager.getInstance().isAutoRotateAllowed()) {
                        if (fullScreen) {
                            // In full screen, turning to portrait exits full screen. If the switch
                            // was user-requested, the request is consumed and landscapeFlag is
                            // cleared instead, so the device must pass through landscape or an
                            // in-between angle before portrait can exit.
                            if ((orientation >= 340 || (orientation <= 20 && orientation >= 0)) || (orientation >= 160 && orientation <= 200)) {
                                // portrait
                                if (fullScreenRequested) {
                                    fullScreenRequested = false;
                                    landscapeFlag = false;
                                } else {
                                    if (landscapeFlag) {
                                        toggleFullScreenOnUiThread();
                                    }
                                }
                            } else {
                                if (fullScreenRequested) {
                                    fullScreenRequested = false;
                                }
                            }
                        } else {
                            // Not in full screen, turning to landscape enters full screen, with
                            // the same one-shot handling of a user request through portraitFlag.
                            if (((orientation >= 70 && orientation <= 110) || (orientation <= 290 && orientation >= 250))) {
                                if (fullScreenRequested) {
                                    fullScreenRequested = false;
                                    portraitFlag = false;
                                } else {
                                    if (portraitFlag) {
                                        toggleFullScreenOnUiThread();
                                    }
                                }

                            } else {
                                if (fullScreenRequested) {
                                    fullScreenRequested = false;
                                }
                            }
                        }
                    }

                }
            }
        };
    }


    private void toggleFullScreenOnUiThread() {
        if (getContext() instanceof Activity) {
            // For one device brand on API 19 the toggle is posted with runOnUiThread. Everywhere
            // else it runs on the thread that delivered the sensor callback.
            if ("xiaomi".equalsIgnoreCase(Build.BRAND) && Build.VERSION_CODES.KITKAT == Build.VERSION.SDK_INT) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toggleFullScreen();
                    }
                });
            } else {
                toggleFullScreen();
            }
        }
    }

    /**
     * The sensor listener is turned on only when the device can report orientation.
     */
    private void updateOrientationListening() {
        if (orientationListener.canDetectOrientation()) {
            logDebug("initOrientationListener: canDectect");
            orientationListener.enable();
        } else {
            logDebug("initOrientationListener: cannotDectect");
            orientationListener.disable();
        }
    }

    private boolean isAutoRotateOff() {
        // A missing setting reads as 0 and counts as auto-rotate off.
        return Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1;
    }

    public void disableOrientationListener() {
        orientationListener.disable();
    }

    public void doToggleFullScreen() {
        // Stays true until a caller uses clearFullScreenSwitching. It is set before anything else,
        // even when the context is not an Activity.
        fullScreenSwitching = true;
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            volumeContainer.setVisibility(GONE);
            forwardContainer.setVisibility(GONE);
            // Without a FullScreenListener the orientation and view changes are skipped, yet the
            // fullScreen flag and the icon below still flip.
            if (fullScreenListener != null) {
                HipuApplication.getInstance().videoFullScreenToggled = true;
                if (fullScreen) {
                    //关闭全屏
                    HipuApplication.getInstance().videoFullScreen = false;
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setClickable(false);
                    // Leaving full screen: a ColumnItem of card type 21 not opened from a document
                    // only hides the back button. Other column items hide the whole title bar.
                    if (currentVideo instanceof ColumnItem) {
                        if (((ColumnItem) currentVideo).cardType == 21 && !VideoPlayerManager.getInstance().isFromDoc()) {
                            hideView(backButton);
                        } else {
                            hideView(titleBarContainer);
                        }
                    }
                    exitImmersiveMode();
                    showOverlayViews();
                    GlobalState.inFullScreenVideo = false;
                    AdCardCache.getInstance().setFullScreen(false);
                    if (fullScreenListener != null) {
                        fullScreenListener.onExitFullScreen();
                    }
                } else {
                    //打开全屏
                    HipuApplication.getInstance().videoFullScreen = true;
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setClickable(true);
                    hideView(titleBarContainer);
                    showView(backButton);
                    enterImmersiveMode();
                    hideOverlayViews();
                    GlobalState.inFullScreenVideo = true;
                    AdCardCache.getInstance().setFullScreen(true);
                    // Reports the entering of full screen with action code 208.
                    ActionReporter.reportAction(208);
                    if (fullScreenListener != null) {
                        fullScreenListener.onEnterFullScreen();
                    }
                }
            }
            // The flag flips only after the branch above, so the branch reads the state being
            // left.
            fullScreen = !fullScreen;
            // The ad-detail button appears only for an ad in full screen.
            if (quartileReporting && fullScreen) {
                showView(adDetailButton);
            } else {
                hideView(adDetailButton);
            }
            updateFullScreenIcon();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void toggleFullScreen() {
        //prevent frequently recreating Activity.
        if (!TimeUtil.isFrequent(500)) {
            doToggleFullScreen();
        }
    }

    public boolean isFullScreenSwitching() {
        return fullScreenSwitching;
    }

    public void clearFullScreenSwitching() {
        this.fullScreenSwitching = false;
    }

    private void updateFullScreenIcon() {
        if (fullScreen) {
            fullScreenButton.setImageResource(R.drawable.video_control_min);
        } else {
            fullScreenButton.setImageResource(R.drawable.video_control_max);
        }
    }

    private void hideOverlayViews() {
        for (View activityView : VideoPlayerManager.getInstance().getActivityViews()) {
            hideView(activityView);
        }
        for (View fragmentView : VideoPlayerManager.getInstance().getFragmentViews()) {
            hideView(fragmentView);
        }
    }

    private void showOverlayViews() {
        for (View activityView : VideoPlayerManager.getInstance().getActivityViews()) {
            showView(activityView);
        }
        for (View fragmentView : VideoPlayerManager.getInstance().getFragmentViews()) {
            showView(fragmentView);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void enterImmersiveMode() {
        StatusBarUtils.hideSystemBars((Activity) getContext());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void exitImmersiveMode() {
        StatusBarUtils.showSystemBars((Activity) getContext());
    }

    public void exitFullScreen() {
        logDebug("disableFullScreen: ");
        if (fullScreen) {
            // Counts as a user request, so the orientation listener does not re-enter full screen
            // from the current landscape position.
            fullScreenRequested = true;
            toggleFullScreen();
        }
    }

    public void forceExitFullScreen() {
        logDebug("forceDisableFullScreen: ");
        if (fullScreen) {
            fullScreenRequested = true;
            // Used on release and completion, where the exit must not be skipped by the throttle
            // in toggleFullScreen.
            doToggleFullScreen();
        }
    }

    /**
     * set progressbar and seekbar to current video progress
     * return current video position
     */
    private long syncProgress() {
        long position = 0;
        // Only updates while PLAYING and the user is not dragging. Otherwise it returns 0 and
        // leaves the bars alone; ControllerHandler then stops its refresh loop.
        if (!userSeeking && VideoPlayerManager.getInstance().getState() == PlayerState.PLAYING) {
            try {
                VideoPlayerManager playerManager = VideoPlayerManager.getInstance();
                if (!isPlayingOrPaused()) {
                    sendUiMessage(-1);
                    position = 0;
                } else {
                    position = playerManager.getPlayer().getCurrentPosition();
                    long duration = playerManager.getPlayer().getDuration();
                    if (controllerSeekBar != null) {
                        if (duration > 0) {
                            // use long to avoid overflow
                            int progress = (int) (1000L * position / duration);
                            controllerSeekBar.setProgress(progress);
                            bottomProgressBar.setProgress(progress);
                            reportQuartileProgress(position, duration);
                            // The duration the gesture bar uses is copied here, but only when a
                            // MediaPlayerListener is set.
                            if (videoDuration != duration) {
                                if (mediaPlayerListener != null) {
                                    videoDuration = duration;
                                }
                            }
                        }
                        // Percent times 10 maps onto the 0 to 1000 bars; 40 percent gives 400.
                        // Before any buffering update, -1 gives -10.
                        int percent = bufferPercent * 10;
                        controllerSeekBar.setSecondaryProgress(percent);
                        bottomProgressBar.setSecondaryProgress(percent);
                    }
                    if (totalTimeView != null) {
                        totalTimeView.setText(formatMillis(duration));
                    }
                    if (currentTimeView != null) {
                        currentTimeView.setText(formatMillis(position));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return position;
    }

    private void reportQuartileProgress(long position, long duration) {
        // quartile reporting for ad only
        if (quartileReporting) {
            // Thresholds for a 120000 ms ad: first quartile from 30000, midpoint from 60000, and
            // third quartile only after 90000, because that test is strict.
            final int midPoint = (int) (duration * 0.5);
            final int thirdQuartile = (int) (duration * 0.75);
            if (!hasReportedFirstQuartile && (int) (duration * 0.25) <= position) {
                reportVideoEvent(currentVideo, "first_quartile", "first_quartile");
                hasReportedFirstQuartile = true;
                logDebug("setProgress: mHasReportFirstQuartile" + hasReportedFirstQuartile);
            }
            if (!hasReportedMidpoint && midPoint <= position) {
                reportVideoEvent(currentVideo, "midpoint", "midpoint");
                hasReportedMidpoint = true;
                logDebug("setProgress: mHasReportMidPointtrue");
            }
            if (!hasReportedThirdQuartile && thirdQuartile < position) {
                reportVideoEvent(currentVideo, "third_quartile", "third_quartile");
                hasReportedThirdQuartile = true;
                logDebug("setProgress: mHasReportThirdQuartile" + hasReportedThirdQuartile);
            }
        }
    }

    public void hideControllers() {
        // In PREPARED the controls stay as they are, and controllerShowing is not cleared.
        if (VideoPlayerManager.getInstance().getState() != PlayerState.PREPARED) {
            try {
                fadeToMiniProgress();
                if (fullScreen) {
                    hideView(titleBarContainer);
                }
            } catch (IllegalArgumentException e) {
                LogUtils.logWarn("MediaController", "already removed");
            }
            controllerShowing = false;
        }
    }

    private void showControllerViews() {
        fadeInView(mediaControllerView);
        // The thin bottom bar and the full controller swap places; fadeToMiniProgress and
        // snapToMiniProgress undo this.
        fadeOutView(bottomProgressBar);
        if (fullScreen) {
            fadeInView(titleBarContainer);
            fadeInView(backButton);
        } else {
            if (currentVideo instanceof ColumnItem) {
                if (((ColumnItem) currentVideo).cardType == 21 && !VideoPlayerManager.getInstance().isFromDoc()) {
                    fadeInView(titleBarContainer);
                    fadeInView(titleView);
                    fadeOutView(backButton);
                }
            }
        }
        fadeInView(centerPlayPauseButton);
    }

    /**
     * Animated change back to the bottom bar alone. snapToMiniProgress does the same at once
     * without fades, for use when a video is reset.
     */
    private void fadeToMiniProgress() {
        fadeOutView(mediaControllerView);
        fadeInView(bottomProgressBar);
        fadeOutView(centerPlayPauseButton);
        fadeOutView(titleBarContainer);
    }

    private void snapToMiniProgress() {
        hideView(mediaControllerView);
        hideView(centerPlayPauseButton);
        hideView(titleBarContainer);
        showView(bottomProgressBar);
    }

    /**
     * Checks the visibility first, so views that are already GONE are not set again, and null
     * views are ignored.
     */
    private void hideView(View v) {
        if (v != null) {
            if (v.getVisibility() != GONE) {
                v.setVisibility(GONE);
            }
        }
    }

    private void showView(View v) {
        if (v != null) {
            if (v.getVisibility() != VISIBLE) {
                v.setVisibility(VISIBLE);
            }
        }
    }

    private void fadeInView(View v) {
        FadeUtils.fadeIn(v, 300, null);
    }

    private void fadeOutView(View v) {
        FadeUtils.fadeOut(v, 300, null);
    }

    private void togglePlayPause() {
        VideoPlayerManager vpm = VideoPlayerManager.getInstance();
        // PLAYING pauses; any other state asks for a resume, and resumePlayback itself rejects
        // states it cannot resume from.
        if (vpm.getState() == PlayerState.PLAYING) {
            vpm.onUserPause();
            doPause();
        } else {
            vpm.onUserResume();
            doResume();
        }
    }

    private void doPause() {
        logDebug("doPause: ");
        sendPlayerAction(1);
    }

    private void doResume() {
        logDebug("doResume: ");
        sendPlayerAction(6);
    }

    public void pause() {
        doPause();
        disableOrientationListener();
    }

    public void resume() {
        doResume();
        updateOrientationListening();
    }

    /**
     * Called on the UI thread and seeks the shared player directly, without a queued command. The
     * time label shows the target at once instead of waiting for the next refresh.
     */
    private void seekTo2(long pos) {
        VideoPlayerManager.getInstance().getPlayer().seekTo(pos);
        if (currentTimeView != null) {
            currentTimeView.setText(formatMillis(pos));
        }
    }

    /**
     * Format millis to show hh:mm:ss or mm:ss.
     */
    private String formatMillis(long millis) {
        // Takes ms. It shows h:mm:ss from one hour on, else mm:ss; for example, 3725000 gives
        // "1:02:05" and 125000 gives "02:05".
        long totalSeconds = millis / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Buffering start and end become UI codes 15 and 16, which show and hide the loading
        // spinner.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            sendUiMessage(15);
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            sendUiMessage(16);
        }
        return false;
    }

    public void release() {
        releasePlayer();
    }

    public void releasePlayer() {
        long startTime = System.currentTimeMillis();
        // Full screen is left and the sensor stopped first. Pending load, start, pause and reset
        // commands are dropped, and any earlier release is replaced, so exactly one release is
        // queued last.
        forceExitFullScreen();
        disableOrientationListener();
        cancelPlayerMessages();
        playerCommandHandler.removeMessages(4);
        sendPlayerAction(4);
        HipuApplication.getInstance().videoFullScreen = false;
        HipuApplication.getInstance().videoViewActive = false;
        logDebug("Release media player");
        logDebug("duration : " + (System.currentTimeMillis() - startTime) + " ms");
        // Items from one specific source also release the share helper that resolved their URLs.
        if (currentVideo instanceof ColumnItem) {
            if ("renrenys".equals(((ColumnItem) currentVideo).source)) {
                RenrenShareHelper.release();
            }
        }
    }

    public void notifyAudioFocusLoss() {
        sendUiMessage(11);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // Only stored here; syncProgress draws it as the secondary progress on its next tick.
        this.bufferPercent = percent;
    }

    public void setVideo(final NewsItem item, boolean pause) {
        if (item != null) {
            // All per-video flags are reset before prepareViewsForVideo, because it reads
            // startPaused to decide on muting.
            startPaused = pause;
            fullVisible = false;
            quartileReporting = false;
            currentVideo = item;
            // prepareViewsForVideo queues a release, and playVideo then queues a load after it.
            // The player thread runs them in that order, so loading starts from IDLE.
            prepareViewsForVideo();
            if (item instanceof AdCard) {
                String videoUrl = ((AdCard) item).videoUrl;
                quartileReporting = true;
                // Ads enable quartile reporting and always play their main URL.
                playVideo(videoUrl, "", true);
            } else if (item instanceof ColumnItem) {
                final String videoUrl = ((ColumnItem) item).videoUrl;
                if ("renrenys".equals(((ColumnItem) item).source) && getContext() instanceof Activity) {
                    // For this source the URL is resolved at low quality first. The first resolved
                    // URL is then played as the backup URL, with the item's URL kept as the main
                    // one. A failure posts the error code.
                    RenrenShareHelper.resolveUrls((Activity) getContext(), ((ColumnItem) item).videoUrl, VideoQuality.LOW, new VideoUrlCallback() {
                        @Override
                        public void onSuccess(List<String> backupUrls, String backupUrl, VideoQuality videoQuality, Set<VideoQuality> availableQualities) {
                            if (backupUrls.size() > 0) {
                                playVideo(((ColumnItem) item).videoUrl, backupUrls.get(0), false);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            sendUiMessage(1);
                        }
                    });
                } else {
                    playVideo(videoUrl, "", true);
                }
            }
        }
    }

    private void playVideo(String mainUrl, String backupUrl, boolean main) {
        // The main/backup choice sets the URL actually loaded; the manager keeps both.
        this.videoUrl = main ? mainUrl : backupUrl;
        VideoPlayerManager.getInstance().setMainUrl(mainUrl);
        VideoPlayerManager.getInstance().setBackupUrl(backupUrl);
        logDebug("playNewVideo title: " + currentVideo.title + " videoUrl:" + this.videoUrl);
        // Earlier pause, start, load and reset commands are dropped so they cannot act on the new
        // video. Release is not cancelled, so the release queued by prepareViewsForVideo still
        // runs first.
        cancelPlayerMessages();
        sendPlayerAction(5);
    }

    private void prepareViewsForVideo() {
        updateMuteIcon();
        fadeInView(loadingProgressBar);
        hideView(loadingErrorView);
        hideView(forwardContainer);
        hideView(volumeContainer);
        // The whole view is hidden until handlePrepared shows it, so the new TextureView gets its
        // surface, and with it the start command from onSurfaceTextureAvailable, only after
        // preparation.
        hideView(this);
        snapToMiniProgress();
        hideControllers();
        resetVideoView();
        bottomProgressBar.setProgress(0);
        forwardSeekBar.setProgress(0);
        titleView.setText(currentVideo.title);
        titleView.setTextSize(HipuApplication.getInstance().getTextSize());
        usingBackupPlayer = false;
        // Queues a release of the previous video; its result code 9 resets the UI and reports
        // video_end unless a finish was already reported.
        sendPlayerAction(4);
    }

    private void updateMuteIcon() {
        // Previews that load paused are muted. The icon then shows whatever mute state the manager
        // records.
        if (startPaused) {
            muteAudio();
        }
        if (VideoPlayerManager.getInstance().isMuted()) {
            muteIcon.setVisibility(View.VISIBLE);
        } else muteIcon.setVisibility(View.GONE);
    }

    public void setIsFullVisible() {
        fullVisible = true;
        logDebug("setIsFullVisible: ");
        // If the player is already prepared, the prepared UI is posted now; otherwise onPrepared
        // will see fullVisible and post it.
        if (VideoPlayerManager.getInstance().getState() == PlayerState.PREPARED) {
            sendUiMessage(2);
        }
    }

    private void resetVideoView() {
        logDebug("resetVideoView");
        // A new TextureView is built for each video and its surface listener is attached; the old
        // views are removed first so only one pair is ever added.
        removeVideoViews();
        initTextureView();
        initBackgroundView();
        initSurfaceListener();
    }

    private void removeVideoViews() {
        removeView(textureView);
        removeView(backgroundView);
    }

    private void cancelPlayerMessages() {
        // Cancels queued pause, start, reset and load commands but not release (4).
        playerCommandHandler.removeMessages(2);
        playerCommandHandler.removeMessages(1);
        playerCommandHandler.removeMessages(5);
        playerCommandHandler.removeMessages(3);
    }

    private void updateControlsEnabled() {
        // The controller's play/pause button is disabled while the seek bar is enabled; the centre
        // button stays the way to play or pause.
        controllerPlayPauseButton.setEnabled(false);
        controllerSeekBar.setEnabled(true);
    }

    public void switchVideo(NewsItem video) {
        startPaused = false;
        currentVideo = video;
        // Adopts the manager's current player for another item without reloading. SWITCHING keeps
        // onSurfaceTextureAvailable from queueing a start, and only hands the existing player the
        // new surface.
        VideoPlayerManager.getInstance().setState(PlayerState.SWITCHING);
        resetVideoView();
        setVisibility(View.VISIBLE);
        updateOrientationListening();
        showControllerDefault();
        unmuteAudio();
        // The listeners are rebound so callbacks from the shared player reach this view.
        bindPlayerListeners(VideoPlayerManager.getInstance().getPlayer());
    }

    void bindPlayerListeners(IMediaPlayer player) {
        // This view receives prepare, buffering, size and info callbacks; errors and completion go
        // to the field listeners.
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnErrorListener(errorListener);
        player.setOnCompletionListener(completionListener);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
    }

    @SuppressLint("NewApi")
    private void initSurfaceListener() {
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                logDebug("onSurfaceTextureAvailable");
                surfaceAvailable = true;
                MediaPlayerView.this.surfaceTexture = surfaceTexture;
                PlayerState playerState = VideoPlayerManager.getInstance().getState();
                // Outside PAUSED, PLAYING and SWITCHING, a new surface triggers the start command
                // (2).
                if (playerState != PlayerState.PAUSED && playerState != PlayerState.PLAYING && playerState != PlayerState.SWITCHING) {
                    sendPlayerAction(2);//start play
                }
                updateVideoViewSize(videoWidth, videoHeight, width, height);
                // Hands the shared player the cached Surface made from this texture.
                VideoPlayerManager.getInstance().getPlayer().setSurface(getSurface(MediaPlayerView.this.surfaceTexture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                updateVideoViewSize(videoWidth, videoHeight, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                logDebug("onSurfaceTextureDestroyed");
                // The Surface wrapper is released and cleared, so getSurface creates a new one for
                // the next texture.
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                surfaceAvailable = false;
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    private void acquireWakeLock() {
        logDebug("acquire wake lock");
        PowerManager pm = (PowerManager) HipuApplication.getInstance().getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // A bright screen lock keeps the display on during playback, and ON_AFTER_RELEASE resets
        // the screen timeout when it is let go. The field is overwritten on each acquire.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "VideoLive");
        if (wakeLock != null) {
            logDebug("acquire wake lock success");
            wakeLock.acquire();
        }
    }

    public synchronized void releaseWakeLock() {
        logDebug("release wake lock");
        if (wakeLock != null) {
            // Released only if still held, and release errors are logged rather than thrown. The
            // field is cleared either way.
            if (wakeLock.isHeld()) {
                try {
                    logDebug("release wake lock success");
                    wakeLock.release();
                } catch (Throwable th) {
                    logDebug("releaseWakeLock: " + th.getMessage());
                }
            }
            wakeLock = null;
        }
    }

    private synchronized Surface getSurface(SurfaceTexture surfaceTexture) {
        // Synchronized because both the surface callback and startPlayback on the player thread
        // call it; at most one Surface exists at a time.
        if (surface == null) {
            logDebug("new surface created");
            surface = new Surface(surfaceTexture);
        }
        return surface;
    }

    public void showControllerDefault() {
        showControllerFor(3000);
    }

    public void showControllerFor(int timeout) {
        logDebug("showControllerView");
        // The controls are redrawn only when hidden and no error image is visible. The icons, the
        // progress refresh and the hide timer are updated in every case.
        if (!controllerShowing && loadingErrorView.getVisibility() != View.VISIBLE) {
            syncProgress();
            if (controllerPlayPauseButton != null) {
                controllerPlayPauseButton.requestFocus();
            }
            showControllerViews();
        }
        updatePlayPauseIcons();
        // The refresh message is removed before it is re-sent, so only one once-a-second loop
        // runs.
        progressHandler.removeMessages(2);
        progressHandler.sendEmptyMessage(2);
        Message msg = progressHandler.obtainMessage(1);
        // A timeout of 0 schedules no hide and leaves any hide message already queued.
        if (timeout != 0) {
            progressHandler.removeMessages(1);
            progressHandler.sendMessageDelayed(msg, timeout);
        }
        controllerShowing = true;
    }

    public boolean isControllerShowing() {
        return controllerShowing;
    }

    private void updatePlayPauseIcons() {
        if (controllerPlayPauseButton != null) {
            if (VideoPlayerManager.getInstance().getState() == PlayerState.PLAYING) {
                controllerPlayPauseButton.setImageResource(R.drawable.video_control_pause);
                centerPlayPauseButton.setImageResource(R.drawable.video_pause_icon);
            } else {
                controllerPlayPauseButton.setImageResource(R.drawable.video_control_play);
                centerPlayPauseButton.setImageResource(R.drawable.video_play_icon);
            }
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Callback from the player. The state is set here, and any UI work goes through code 2.
        VideoPlayerManager.getInstance().setState(PlayerState.PREPARED);
        logDebug("onPrepared: ");
        if (startPaused) {
            if (fullVisible) {
                sendUiMessage(2);
            } else VideoPlayerManager.getInstance().getPlayer().pause();
        } else {
            sendUiMessage(2);
        }
    }

    private void muteAudio() {
        VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
        {
            if (!videoPlayerManager.isMuted()) {
                // API 23 and later mute through adjustStreamVolume; older versions use
                // setStreamMute. Both act on the device's whole music stream, and the manager
                // records the mute.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                } else audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                videoPlayerManager.markMuted();
                muteIcon.setImageResource(R.drawable.video_icon_mute);
            }
        }
    }

    private void unmuteAudio() {
        VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
        {
            // Acts only if the manager records a mute; the mute icon is hidden once sound is back.
            if (videoPlayerManager.isMuted()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
                } else audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                videoPlayerManager.markUnmuted();
                muteIcon.setImageResource(R.drawable.video_icon_unmute);
                muteIcon.setVisibility(GONE);
            }
        }
    }

    private void sendPlayerMessage(int what, String data) {
        // Every command carries a "params" bundle entry, empty when no data is given.
        Message msg = new Message();
        msg.what = what;
        Bundle playerData = new Bundle();
        playerData.putString("params", TextUtils.isEmpty(data) ? "" : data);
        msg.setData(playerData);
        playerCommandHandler.sendMessage(msg);
    }

    private void sendPlayerAction(int action) {
        sendPlayerMessage(action, "");
    }

    private void sendUiMessage(int what) {
        Message msg = new Message();
        msg.what = what;
        playerEventHandler.sendMessage(msg);
    }

    /**
     * Result of a release (9): sound is restored and only the bottom bar is left, without fades.
     */
    private void onPlaybackEndedUi() {
        unmuteAudio();
        snapToMiniProgress();
    }

    private void onVideoComplete() {
        logDebug("onVideoComplete");
        forceExitFullScreen();
        unmuteAudio();
        VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
        logDebug("onVideoComplete: currentposition" + videoPlayerManager.getPlayer().getCurrentPosition());
        logDebug("onVideoComplete: duration" + videoPlayerManager.getPlayer().getDuration());
        // Counts as a real completion only with a duration and when the position is within 2 s of
        // the end; integer division means a gap up to 1999 ms. For example, 1500 ms left calls the
        // listener, while 3000 ms left only stops playback.
        if (mediaPlayerListener != null && videoPlayerManager.getPlayer().getDuration() != 0 && Math.abs((videoPlayerManager.getPlayer().getCurrentPosition() - videoPlayerManager.getPlayer().getDuration())) / 1000 < 2) {
            mediaPlayerListener.onPlaybackComplete(currentVideo);
        } else VideoPlayerManager.getInstance().stopPlayback();
    }

    private void onVideoError() {
        logDebug("onVideoError");
        // The seek bar is disabled and the spinner hidden before playback is stopped; a failure
        // toast is then shown.
        controllerSeekBar.setEnabled(false);
        loadingProgressBar.setVisibility(GONE);
        VideoPlayerManager.getInstance().stopPlayback();
        ToastUtil.show("视频播放失败，请重试", false);
    }

    private void onAudioFocusLoss() {
        logDebug("onAudioFocusLoss");
        VideoPlayerManager.getInstance().stopPlayback();
    }

    private void onVideoSizeUi() {
        // Uses the TextureView's measured size, which is 0 before layout; updateVideoViewSize then
        // skips the transform.
        int viewWidth = textureView.getMeasuredWidth();
        int viewHeight = textureView.getMeasuredHeight();
        updateVideoViewSize(videoWidth, videoHeight, viewWidth, viewHeight);
    }

    private void onVideoUnknown() {
        logDebug("onVideoUnknown");
        VideoPlayerManager.getInstance().stopPlayback();
    }

    private void onVideoLoading() {
        // While buffering the spinner replaces the centre button.
        fadeInView(loadingProgressBar);
        fadeOutView(centerPlayPauseButton);
    }

    private void onBufferingEnd() {
        fadeOutView(loadingProgressBar);
        // The centre button only comes back if the controls are up. When paused, the hide timer is
        // cancelled so the controls stay.
        if (controllerShowing) {
            fadeInView(centerPlayPauseButton);
            if (VideoPlayerManager.getInstance().getState() == PlayerState.PAUSED) {
                progressHandler.removeMessages(1);
            }
        }
    }

    private void reportVideoEvent(NewsItem item, String event, String eventType) {
        // Nothing is sent for a null item or outside an active playback.
        if (item == null || !eventReportingActive) {
            return;
        }
        long playTime = -1;
        try {
            VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
            if (!isPlayingOrPaused()) {
                // When the player is no longer PLAYING or PAUSED, the position saved before reset
                // or release is used. Values are in seconds.
                playTime = lastPlayPosition / 1000;
            } else {
                playTime = videoPlayerManager.getPlayer().getCurrentPosition() / 1000;
            }
            // video_finish uses Integer.MAX_VALUE to mean "to the end"; the branches below replace
            // it with the item's full duration.
            playTime = event.equals("video_finish") ? Integer.MAX_VALUE : playTime;
        } catch (Exception e) {
        }
        if (playTime != -1) {
            if (item instanceof AdCard) {
                AdCard ac = (AdCard) item;
                // The play time is set on the ad only while tracking runs, then cleared back to 0.
                if (playTime == Integer.MAX_VALUE) {
                    ac.playTime = ac.videoDuration;
                } else {
                    ac.playTime = (int) playTime;
                }
                AdClickTracker.trackEvent(ac, event);
                // Each ad event also fires its own list of monitor URLs.
                ac.playTime = 0;
                // add for macro
                if ("video_finish".equals(event)) {
                    MacroUtils.reportTracking(ac.finishMonitorUrls, String.valueOf(ac.getAdId()), false);
                } else if ("first_quartile".equals(event)) {
                    MacroUtils.reportTracking(ac.firstMonitorUrls, String.valueOf(ac.getAdId()), false);
                } else if ("midpoint".equals(event)) {
                    MacroUtils.reportTracking(ac.midMonitorUrls, String.valueOf(ac.getAdId()), false);
                } else if ("third_quartile".equals(event)) {
                    MacroUtils.reportTracking(ac.thirdMonitorUrls, String.valueOf(ac.getAdId()), false);
                }
                LogUtils.logDebug(logTag, "reportEvent event:" + event + " playtime = " + playTime);
            } else if (item instanceof ColumnItem) {
                VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
                ColumnItem col = (ColumnItem) item;
                ContentValues values = buildEventValues(col);
                int duration;
                // video_end uses the duration and doc id saved in the manager at the video_start
                // report. Other events use the item's own duration.
                if (eventType.equals("video_end")) {
                    duration = videoPlayerManager.getVideoDuration();
                    values.put("docId", videoPlayerManager.getDocId());
                } else {
                    duration = col.duration;
                }
                values.put("duration", String.valueOf(duration));
                // Play time leaves out the seconds skipped by dragging. For example, position 95 s
                // with 20 s dragged reports 75.
                if (playTime == Integer.MAX_VALUE) {
                    playTime = col.duration - videoPlayerManager.getDragTime();
                } else {
                    playTime = playTime - videoPlayerManager.getDragTime();
                }
                values.put("playtime", String.valueOf(playTime));
                reportEvent(eventType, values);
                // End and finish also mark the video as watched for the popup tips, post a
                // progress event and commit a realtime play log.
                if (eventType.equals("video_end") || eventType.equals("video_finish")) {
                    PopupTipManager.getInstance().videoWatched = true;
                    EventBusManager.getInstance().post(new PlaybackProgressEvent((int) playTime, videoPlayerManager.getVideoDuration()));
                    reportPlayback(col, videoPlayerManager.getDocId(), (int) playTime, videoPlayerManager.getVideoDuration());
                }
                LogUtils.logDebug(logTag, values.toString());
                LogUtils.logDebug(logTag, "reportEvent event:" + event + " playtime = " + playTime);
            }
        }
    }

    private ContentValues buildEventValues(ColumnItem col) {
        ContentValues values = new ContentValues();
        values.put("docId", col.docId);
        // Source is "doc" when the manager says playback came from a document, otherwise
        // "channel".
        if (VideoPlayerManager.getInstance().isFromDoc()) {
            values.put("actionSrc", "doc");
        } else {
            values.put("actionSrc", "channel");
        }
        return values;
    }

    private void reportEvent(String event, ContentValues values) {
        AnalyticsReporter.onEvent(getContext(), event);
        // Each report goes both to the analytics SDK by name and to the action reporter as a type,
        // category and channel triple.
        ActionReporter.reportTriple(getEventType(event), getEventCategory(event), getEventChannel(event), values);
        VideoPlayerManager.getInstance().onEventReported();
    }

    private int getEventType(String event) {
        // Unknown names get 201, the same as video_start; end and finish share 205.
        int eventType = 201;
        if ("video_start".equals(event)) {
            eventType = 201;
        } else if ("video_pause".equals(event)) {
            eventType = 202;
        } else if ("video_forward".equals(event)) {
            eventType = 206;
        } else if ("video_resume".equals(event)) {
            eventType = 203;
        } else if ("video_pause".equals(event)) {
            eventType = 202;
        } else if ("video_loading".equals(event)) {
            eventType = 204;
        } else if ("video_end".equals(event) || "video_finish".equals(event)) {
            eventType = 205;
        }
        return eventType;
    }

    private int getEventCategory(String event) {
        // 1 for start or finish, 2 for end, 3 for fail and 0 for the rest.
        int category = 0;
        if ("video_end".equals(event)) {
            category = 2;
        } else if ("video_fail".equals(event)) {
            category = 3;
        } else if ("video_start".equals(event) || "video_finish".equals(event)) {
            category = 1;
        }
        return category;
    }

    private int getEventChannel(String event) {
        int channel;
        VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
        // For video_end, coming from the detail page also counts as channel 34; other events use
        // 34 only when coming from a document. Otherwise the channel is 17.
        if ("video_end".equals(event)) {
            if (videoPlayerManager.isFromDoc() || videoPlayerManager.isFromDetail()) {
                channel = 34;
            } else {
                channel = 17;
            }
        } else {
            if (videoPlayerManager.isFromDoc()) {
                channel = 34;
            } else {
                channel = 17;
            }
        }
        return channel;
    }

    private void reportPlayback(ColumnItem col, String docId, int watchTime, int totalTime) {

        // Builds one play record from the item's log fields with the watch and total times, then
        // commits it.
        RealtimeLog log = new RealtimeLog(null);
        log.setPlayInfo(docId, col.logChannelId, col.logImpressionId, col.logCategory, watchTime, totalTime, col.logPageId);
        log.commit();
    }

    private void logDebug(String message) {
        // Verbose logging only when the log level allows it.
        if (LogUtils.getLogLevel() <= Log.VERBOSE)
            LogUtils.logVerbose(logTag, message);
    }

    private boolean isPlayingOrPaused() {
        PlayerState status = VideoPlayerManager.getInstance().getState();
        return status == PlayerState.PLAYING || status == PlayerState.PAUSED;
    }

    /**
     * The speed is not used; this only re-runs the size transform through code 10.
     */
    public void refreshVideoSize(float speed) {
        sendUiMessage(10);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // In full screen a down event stops parents from intercepting the gesture. The matching up
        // event lifts that block.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            touchDownY = event.getY();
            logDebug("dispatchTouchEvent: startX" + touchDownX);

            if (fullScreen) {
                requestDisallowInterceptTouchEvent(true);
            }
        }
        // Gestures count only in full screen, when not dragging the controller bar, away from the
        // right 50 px and below the top 100 px. The down position decides this for the whole
        // gesture.
        if (fullScreen && !userSeeking && touchDownX < HipuApplication.getInstance().screenWidth - 50 && touchDownY > 100) {//exclude statusbar and title area
            GestureSeekBar.DIRECTION gesture = forwardSeekBar.handleTouch(event);
            // Both bars see every event: the forward bar reads horizontal moves, the volume bar
            // vertical ones.
            if (gesture != currentGesture) {
                if (gesture == GestureSeekBar.DIRECTION.RIGHT) {
                    forwardImageView.setImageResource(R.drawable.video_forward_big);
                } else if (gesture == GestureSeekBar.DIRECTION.LEFT) {
                    forwardImageView.setImageResource(R.drawable.video_backward_big);
                }

            }
            currentGesture = gesture;
            volumeSeekBar.handleTouch(event);
        }

        // Cancelled gestures do not reach this line, only the up event lifts the block.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(event);
    }


    public interface FullScreenListener {
        void onEnterFullScreen();

        void onExitFullScreen();
    }

    public interface MediaPlayerListener {
        void onPlaybackComplete(NewsItem video);
    }

    /**
     * Receives every result code from PlayerCommandHandler and every code from sendUiMessage. It
     * first updates views, then always hands the same code to reportPlayerEvent for analytics.
     */
    class UiHandler extends Handler {
        private int lastEventType;
        /**
         * Time the last load command was accepted (result 4). At the next play result (5) it gives
         * the loading time.
         */
        private long loadStartTime = -1;
        private long forwardStartPosition = -1;
        private long dragEndPosition = -1;
        private boolean completionReported = false;

        private UiHandler() {
        }

        // codes come from sendUiMessage or from the results of PlayerCommandHandler
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes without a case, such as 4, 8, 12, 13 and -1, only reach the reporting step.
            switch (msg.what) {
                case 0:
                    onVideoUnknown();
                    break;
                case 1:
                    onVideoError();
                    break;
                case 2:
                    handlePrepared();
                    break;
                case 3:
                    onVideoComplete();
                    break;
                case 5:
                    handlePlay();
                    break;
                case 6:
                    handlePause();
                    break;
                case 7:
                    handleResume();
                    break;
                case 9:
                    onPlaybackEndedUi();
                    break;
                case 10:
                    onVideoSizeUi();
                    break;
                case 11:
                    onAudioFocusLoss();
                    break;
                case 14:
                    handleSwitching();
                    break;
                case 15:
                    onVideoLoading();
                    break;
                case 16:
                    onBufferingEnd();
                    break;
                default:
                    break;
            }
            reportPlayerEvent(msg.what);
        }

        private void reportPlayerEvent(int eventType) {
            switch (eventType) {
                case 1:
                    reportVideoEvent(currentVideo, "video_fail", "video_fail");
                    // After a fail or finish, events are muted until the next play or resume
                    // result.
                    eventReportingActive = false;
                    break;
                case 3:
                    reportVideoEvent(currentVideo, "video_finish", "video_finish");
                    eventReportingActive = false;
                    completionReported = true;
                    break;
                case 4:
                    // Load accepted: loading is timed from here.
                    loadStartTime = System.currentTimeMillis();
                    break;
                case 5:
                    // A play result starts a new viewing: drag time and saved position are reset
                    // before video_start is reported.
                    VideoPlayerManager.getInstance().setDragTime(0L); //use 0 to clear previous value.
                    lastPlayPosition = 0;
                    if (currentVideo instanceof AdCard) {
                        AdCard ad = (AdCard) currentVideo;
                        AdClickTracker.trackEvent(ad, "video_start");
                        MacroUtils.reportTracking(ad.playMonitorUrls, String.valueOf(ad.getAdId()), false);
                    } else if (currentVideo instanceof ColumnItem) {
                        ColumnItem col = (ColumnItem) currentVideo;
                        ContentValues values = buildEventValues(col);
                        values.put("duration", String.valueOf(col.duration));
                        VideoPlayerManager.getInstance().setVideoDuration(col.duration);
                        VideoPlayerManager.getInstance().setDocId(col.docId);
                        reportEvent("video_start", values);
                        LogUtils.logDebug(logTag, values.toString());
                    }
                    LogUtils.logDebug(logTag, "Report event:video_start");
                    eventReportingActive = true;
                    // Loading time is reported for both ads and column items, but only if a load
                    // was timed; for example, a load at t=0 and play at t=850 gives 850 ms.
                    if (loadStartTime != -1) {
                        long loadTime = System.currentTimeMillis() - loadStartTime;
                        if (currentVideo instanceof AdCard) {
                            AdCard ad = (AdCard) currentVideo;
                            ad.loadTime = loadTime;
                            AdClickTracker.trackEvent(ad, "video_loading");
                            ad.loadTime = 0;
                        } else if (currentVideo instanceof ColumnItem) {
                            ColumnItem col = (ColumnItem) currentVideo;
                            ContentValues values = buildEventValues(col);
                            values.put("loading", String.valueOf(loadTime));
                            reportEvent("video_loading", values);
                        }
                        LogUtils.logDebug(logTag, "Event type :loading = " + loadTime + "ms");
                    }
                    break;
                case 6:
                    reportVideoEvent(currentVideo, "video_pause", "video_pause");
                    break;
                case 7:
                    eventReportingActive = true;
                    reportVideoEvent(currentVideo, "video_resume", "video_resume");
                    break;
                case 8:
                    reportVideoEvent(currentVideo, "video_end", "video_end");
                    eventReportingActive = false;
                    break;
                case 9:
                    if (!completionReported) {
                        reportVideoEvent(currentVideo, "video_end", "video_end");
                    }
                    completionReported = false;
                    eventReportingActive = false;
                    break;
                case 12:
                    // A drag start stores the position in seconds. It reports video_forward and
                    // then video_pause with that position minus earlier drags, both from the same
                    // values object.
                    if (currentVideo instanceof ColumnItem) {
                        VideoPlayerManager playerManager = VideoPlayerManager.getInstance();
                        if (!isPlayingOrPaused()) {
                            //wrong status, fail to forward
                            sendUiMessage(-1);
                            return;
                        }
                        forwardStartPosition = (playerManager.getPlayer().getCurrentPosition()) / 1000;
                        ColumnItem col = (ColumnItem) currentVideo;
                        ContentValues values = buildEventValues(col);
                        reportEvent("video_forward", values);
                        values.put("playtime", forwardStartPosition - playerManager.getDragTime());
                        reportEvent("video_pause", values);
                        LogUtils.logDebug(logTag, "Report event:video_forward");
                    }
                    break;
                case 13:
                    if (currentVideo instanceof ColumnItem) {
                        VideoPlayerManager playerManager = VideoPlayerManager.getInstance();
                        if (!isPlayingOrPaused()) {
                            //wrong status, fail to forward
                            sendUiMessage(-1);
                            return;
                        }
                        long totalDragTime = playerManager.getDragTime();
                        dragEndPosition = (playerManager.getPlayer().getCurrentPosition()) / 1000;
                        // Each drag adds its end minus start in seconds to the running total. For
                        // example, 10 s already dragged plus a drag from 30 s to 75 s gives 55.
                        totalDragTime = totalDragTime + dragEndPosition - forwardStartPosition;
                        playerManager.setDragTime(totalDragTime);
                        logDebug("total drag time" + totalDragTime);
                    }
                    break;
                default:
                    break;
            }
            LogUtils.logVerbose(logTag, "Event type = " + eventType);
            if (lastEventType != 10 && lastEventType != 11 && lastEventType != -1 && lastEventType != 0) {
                lastEventType = eventType;
            }
        }

        private void handlePlay() {
            VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
            // Controls are shown only when playback really runs or a switch was prepared; a
            // paused-start preview only restarts the progress loop.
            if (videoPlayerManager.getState() == PlayerState.PLAYING || videoPlayerManager.isSwitchPrepared()) {
                logDebug("onVideoPlay");
                if (!startPaused) {
                    showControllerDefault();
                } else {
                    progressHandler.sendEmptyMessage(2);
                }
            }
            if (!startPaused) {
                videoPlayerManager.onVideoPlay();
            }
            // Each play of an ad resets the quartile flags, so quartiles are reported again for
            // this run.
            if (quartileReporting) {
                hasReportedFirstQuartile = false;
                hasReportedMidpoint = false;
                hasReportedThirdQuartile = false;
            }
            updateOrientationListening();
        }

        private void handlePause() {
            PlayerState status = VideoPlayerManager.getInstance().getState();
            if (status == PlayerState.PAUSED) {
                logDebug("onVideoPause");
                updatePlayPauseIcons();
                showControllerDefault();
                progressHandler.removeMessages(1);
            }
        }

        private void handleResume() {
            PlayerState state = VideoPlayerManager.getInstance().getState();
            if (state == PlayerState.PLAYING) {
                logDebug("onVideoResume");
                // Restores the title if a view reset cleared it.
                if (TextUtils.isEmpty(titleView.getText()) && !(currentVideo == null || TextUtils.isEmpty(currentVideo.title)))
                    titleView.setText(currentVideo.title);
                showControllerDefault();
            }
            VideoPlayerManager.getInstance().onVideoResume();
        }

        private void handleSwitching() {
            // Result -1 from startPlayback during an unprepared switch sends 14. If the state is
            // still SWITCHING, the item is loaded from scratch through setVideo.
            if (VideoPlayerManager.getInstance().getState() == PlayerState.SWITCHING) {
                setVideo(currentVideo, false);
            }
        }

        private void handlePrepared() {
            // Acts only if still PREPARED. It shows the whole view that prepareViewsForVideo hid,
            // which lets the TextureView get its surface.
            if (VideoPlayerManager.getInstance().getState() == PlayerState.PREPARED) {
                updateMuteIcon();
                logDebug("onVideoPrepared");
                showView(MediaPlayerView.this);
                updateControlsEnabled();
                fadeOutView(loadingProgressBar);
            }
        }
    }

    /**
     * Order matches the scale-type attribute values and the scaleTypes array.
     */
    public enum ScaleType {
        FIT_XY(0), CENTER_CROP(1), FIT_CENTER(2);
        final int value;

        ScaleType(int value) {
            this.value = value;
        }
    }

    /**
     * Static, with a weak reference, so delayed hide and refresh messages do not keep the view
     * alive.
     */
    static class ControllerHandler extends Handler {
        private final WeakReference<MediaPlayerView> viewRef;

        ControllerHandler(MediaPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        // 1: hide the controllers, 2: refresh the playing progress every second
        @Override
        public void handleMessage(final Message msg) {
            MediaPlayerView view = viewRef.get();
            if (view != null) {
                switch (msg.what) {
                    case 1:
                        view.hideControllers();
                        break;
                    case 2: {
                        long pos = view.syncProgress();
                        try {
                            if (!view.userSeeking && VideoPlayerManager.getInstance().getState() == PlayerState.PLAYING) {
                                // The delay lines the next tick up with the next whole second of
                                // playback; position 12345 ms waits 655 ms. The loop ends when the
                                // state leaves PLAYING or a drag starts.
                                sendMessageDelayed(obtainMessage(2), 1000 - (pos % 1000));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shared playback state kept by the manager. The command methods check it before each player
     * call and move it forward after.
     */
    public enum PlayerState {
        UNKNOWN,
        IDLE, PREPARING, PREPARED, PLAYING, SWITCHING, PAUSED, END, ERROR, RESETING, RELEASING
    }

    /**
     * Runs each command on the player thread and always sends one UI message with the result code.
     * Codes: 1 pause, 2 start, 3 reset, 4 release, 5 load, 6 resume.
     */
    class PlayerCommandHandler extends Handler {
        PlayerCommandHandler(Looper loop) {
            super(loop);
        }

        // runs the player command and passes its result code on to the UI handler
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A new Message has what 0, which maps to onVideoUnknown if no case sets a code.
            Message uiMsg = new Message();
            switch (msg.what) {
                case 1:
                    uiMsg.what = pausePlayback(msg);
                    break;
                case 2:
                    uiMsg.what = startPlayback();
                    break;
                case 3:
                    uiMsg.what = resetPlayer();
                    break;
                case 4:
                    progressHandler.removeMessages(1);
                    progressHandler.removeMessages(2);
                    uiMsg.what = releasePlayer();
                    break;
                case 5:
                    uiMsg.what = loadVideo();
                    break;
                case 6:
                    uiMsg.what = resumePlayback();
                    break;
                default:
                    break;
            }
            // The result goes back to the UI handler, so view updates never run on this thread.
            playerEventHandler.sendMessage(uiMsg);
        }


        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int startPlayback() {
            int videoStatus = 5;
            VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
            PlayerState status = videoPlayerManager.getState();
            logDebug("do video play in status: " + status);
            // Start is refused in states without a loaded source; result 0 stops playback through
            // onVideoUnknown.
            if (status == PlayerState.END || status == PlayerState.RESETING || status == PlayerState.RELEASING || status == PlayerState.IDLE || status == PlayerState.UNKNOWN || status == PlayerState.ERROR) {
                logDebug("do video play in wrong status: " + status);
                videoStatus = 0;
            } else if (status == PlayerState.SWITCHING && !videoPlayerManager.isSwitchPrepared()) {
                sendUiMessage(14);
                videoStatus = -1;
            } else if (status != PlayerState.PLAYING) {
                // The surface is set again before start, because the texture may have changed
                // since loading. When already PLAYING nothing is called, but the result is still
                // 5.
                videoPlayerManager.getPlayer().setSurface(getSurface(surfaceTexture));
                videoPlayerManager.getPlayer().start();
                acquireWakeLock();
                videoPlayerManager.setState(PlayerState.PLAYING);
                videoPlayerManager.markPlayStart();
            }
            return videoStatus;
        }

        private int pausePlayback(Message msg) {
            VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
            PlayerState status = videoPlayerManager.getState();
            logDebug("do video pause in status: " + status);
            int videoStatus;
            // Pause is refused while resetting, releasing or in error (0). In other states that
            // are not PLAYING it returns -1 and has no effect.
            if (status == PlayerState.RESETING || status == PlayerState.RELEASING || status == PlayerState.ERROR) {
                logDebug("do video pause in wrong status: " + status);
                videoStatus = 0;
            } else if (status != PlayerState.PLAYING) {
                videoStatus = -1;
            } else {
                videoPlayerManager.getPlayer().pause();
                releaseWakeLock();
                videoPlayerManager.setState(PlayerState.PAUSED);
                videoStatus = 6;
            }
            return videoStatus;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int resumePlayback() {
            int videoStatus;

            VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
            PlayerState status = videoPlayerManager.getState();
            logDebug("do video resume in status: " + videoPlayerManager.getState());
            // Resume works only from SWITCHING or PAUSED; the refused states return 0 and the rest
            // -1.
            if (status == PlayerState.RESETING || status == PlayerState.RELEASING || status == PlayerState.ERROR || status == PlayerState.IDLE) {
                logDebug("do video resume in wrong status: " + status);
                videoStatus = 0;
            } else if (status != PlayerState.SWITCHING && status != PlayerState.PAUSED) {
                videoStatus = -1;
            } else if (videoPlayerManager.needsSeekOnResume()) {
                videoPlayerManager.getPlayer().seekTo(videoPlayerManager.getPlayer().getCurrentPosition() + 100);
                videoStatus = 6;
            } else {
                videoPlayerManager.getPlayer().start();
                videoPlayerManager.onUserResume();
                acquireWakeLock();
                videoPlayerManager.setState(PlayerState.PLAYING);
                videoStatus = 7;
            }
            return videoStatus;
        }

        private int loadVideo() {
            VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
            PlayerState status = videoPlayerManager.getState();
            int videoStatus = 0;
            logDebug("do video load in status: " + status);
            // Loading only starts from IDLE; any other state returns 0, which stops playback
            // through onVideoUnknown.
            if (status != PlayerState.IDLE) {
                logDebug("do video load in wrong status: " + status);
            } else if (videoUrl != null) {
                try {
                    IMediaPlayer mediaPlayer;
                    // The backup player is used for one load after an IjkMediaPlayer error, and
                    // the flag is cleared at once.
                    if (usingBackupPlayer) {
                        mediaPlayer = videoPlayerManager.getBackupPlayer();
                        usingBackupPlayer = false;
                    } else mediaPlayer = videoPlayerManager.getPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setLooping(false);
                    bindPlayerListeners(mediaPlayer);
                    mediaPlayer.setDataSource(getContext(), Uri.parse(videoUrl));
                    // Preparation runs asynchronously and ends in onPrepared. Result 4 starts the
                    // load timer, and a setDataSource IOException or a null URL gives ERROR with
                    // result 1.
                    mediaPlayer.prepareAsync();
                    videoPlayerManager.setState(PlayerState.PREPARING);
                    videoStatus = 4;
                } catch (IOException e) {
                    e.printStackTrace();
                    videoPlayerManager.setState(PlayerState.ERROR);
                    videoStatus = 1;
                }
            } else {
                videoPlayerManager.setState(PlayerState.ERROR);
                videoStatus = 1;
            }
            return videoStatus;
        }

        private int resetPlayer() {
            VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
            PlayerState status = videoPlayerManager.getState();
            logDebug("do video reset in status: " + status);
            int videoStatus;
            // Reset is skipped only in END; for any other state the position is saved, the player
            // reset to IDLE, the wake lock released and result 8 reports video_end.
            if (status == PlayerState.END) {
                logDebug("do video reset in wrong status: " + status);
                videoStatus = -1;
            } else {
                // The position is saved only when it is meaningful, so reportVideoEvent can still
                // report it after the reset.
                if (isPlayingOrPaused()) {
                    lastPlayPosition = videoPlayerManager.getPlayer().getCurrentPosition();
                }
                videoPlayerManager.setState(PlayerState.RESETING);
                videoPlayerManager.getPlayer().reset();
                videoPlayerManager.setState(PlayerState.IDLE);
                releaseWakeLock();
                VideoPlayerManager.getInstance().onPlaybackStopped();
                videoStatus = 8;
            }
            return videoStatus;
        }

        private int releasePlayer() {
            VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
            PlayerState status = videoPlayerManager.getState();
            logDebug("do video release in status: " + status);
            int videoStatus;
            // Release is skipped in END and IDLE (-1). Otherwise it saves the position, releases
            // the player and the wake lock, and returns 9.
            if (status != PlayerState.END && status != PlayerState.IDLE) {
                if (isPlayingOrPaused()) {
                    lastPlayPosition = videoPlayerManager.getPlayer().getCurrentPosition();
                }
                videoPlayerManager.releasePlayer();
                releaseWakeLock();
                VideoPlayerManager.getInstance().onPlaybackStopped();
                videoStatus = 9;
            } else {
                logDebug("do video release in wrong status: " + status);
                videoStatus = -1;
            }
            return videoStatus;
        }
    }
}
