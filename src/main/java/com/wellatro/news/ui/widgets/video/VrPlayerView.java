/*
 * Hosts a Google VR video widget beneath its own inflated playback controls, and drives playback
 * through a small state machine. loadVideo creates the widget on demand and sets the state to
 * LOAD; the widget's event listener then moves it to PLAY, updates progress each frame, and marks
 * completion or error. Play, pause, rendering pause and release record the outgoing state in
 * previousState before changing currentState, and resumeRendering relies on that record. A weak
 * handler posts delayed show and hide messages for the controls, a screen wake lock is taken when
 * playback starts and dropped when it stops, and transitions are reported to an optional
 * PlaybackListener.
 */
package com.wellatro.news.ui.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

import unnamed.DensityUtils;
import unnamed.ViewAnimationUtil;

public class VrPlayerView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private final static String TAG = VrPlayerView.class.getSimpleName();

    private ImageButton playPauseButton;
    private SeekBar progressSeekBar;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private ImageButton maxButton;
    private LinearLayout mediaController;
    private ImageButton centerPlayPauseButton;
    private ProgressBar bottomProgressBar;
    private VrVideoView videoView = null;

    /**
     * Kept from the last full load and passed as the VR widget's input type in its load options.
     */
    private int inputType;
    private String videoUrl;
    private boolean isFullscreen = false;

    private PlaybackListener listener = null;
    private WeakHandler handler = null;

    /**
     * previousState is set on most transitions; resumeRendering reads it to decide whether to
     * resume playing or stay paused.
     */
    private PlayState currentState;
    private PlayState previousState;
    /**
     * True while the control bar and center button are visible; toggleController reads it to
     * choose between hiding and showing.
     */
    private boolean controlsShown = true;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private PowerManager.WakeLock wakeLock;
    /**
     * Holds a System.nanoTime() stamp while loading, and the elapsed nanoseconds once
     * onLoadSuccess subtracts that stamp.
     */
    private long loadTime = 0;

    public VrPlayerView(Context context) {
        super(context);
        init();
    }

    public VrPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VrPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * initViews must run before initState. The first binds the controls that later state changes
     * update, and the second creates the handler that showController uses.
     */
    protected void init() {
        initViews();
        initState();
    }

    protected void initViews() {
        inflate(getContext(), R.layout.layout_vr_player, this);
        playPauseButton = (ImageButton) findViewById(R.id.playPauseBtn);
        progressSeekBar = (SeekBar) findViewById(R.id.controller_progress);
        currentTimeView = (TextView) findViewById(R.id.time_current);
        totalTimeView = (TextView) findViewById(R.id.time_total);
        maxButton = (ImageButton) findViewById(R.id.maxBtn);
        mediaController = (LinearLayout) findViewById(R.id.mediaController);
        centerPlayPauseButton = (ImageButton) findViewById(R.id.centerPlayPauseBtn);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottomProgressBar);
        // A placeholder range until onLoadSuccess replaces it with the video duration in
        // milliseconds.
        bottomProgressBar.setMax(1000);

        playPauseButton.setOnClickListener(this);
        progressSeekBar.setOnSeekBarChangeListener(this);
        maxButton.setOnClickListener(this);
        centerPlayPauseButton.setOnClickListener(this);
    }

    class VrEventListener extends VrVideoEventListener {
        private VrEventListener() {
        }

        /**
         * Called when the video has finished loading; starts playback if a load is pending.
         */
        @Override
        public void onLoadSuccess() {
            if (videoView != null) {
                Log.i(TAG, "Successfully loaded video " + videoView.getDuration());

                // Acts only on a pending load, so a success that arrives in any other state is
                // ignored. Both bars take the duration in milliseconds as their max, so progress
                // values are positions in milliseconds.
                if (currentState == PlayState.LOAD) {
                    previousState = currentState;
                    currentState = PlayState.PLAY;
                    progressSeekBar.setMax((int) videoView.getDuration());
                    bottomProgressBar.setMax((int) videoView.getDuration());
                    totalTimeView.setText(formatTime(videoView.getDuration()));

                    videoView.playVideo();

                    updateProgress();
                    updatePlayPauseIcons();
                    acquireWakeLock();
                    // Shows the controls and schedules them to hide after three seconds.
                    showController(3000);

                    // Turns the start stamp set in loadVideo into the elapsed load time.
                    loadTime = System.nanoTime() - loadTime;

                    if (listener != null) {
                        listener.onLoadSuccess2();
                    }
                }
            }
        }

        /**
         * Called when the video could not be loaded.
         */
        @Override
        public void onLoadError(String errorMessage) {
            previousState = currentState;
            // previousState keeps the state before the error, which is usually LOAD.
            currentState = PlayState.ERROR;
            releaseWakeLock();

            Log.e(TAG, "Error loading video: " + errorMessage);
            if (listener != null) {
                listener.onError();
            }
        }

        /**
         * Update the UI every frame.
         */
        @Override
        public void onNewFrame() {
            if (videoView != null) {
                updateProgress();
                // Programmatic setProgress also triggers onProgressChanged, with fromUser false,
                // so the listener sees each frame's position without seeking.
                progressSeekBar.setProgress((int) videoView.getCurrentPosition());
                bottomProgressBar.setProgress((int) videoView.getCurrentPosition());
            }
        }

        /**
         * Called when playback reaches the end of the video.
         */
        @Override
        public void onCompletion() {
            if (videoView != null) {
                // Treated as complete only once the position has reached the duration.
                if (videoView.getDuration() <= videoView.getCurrentPosition()) {
                    handler.removeMessages(WeakHandler.SHOW);
                    releaseWakeLock();
                    // pause() changes the state only from PLAY. It shows the controls with no
                    // timeout and reports onPause, and then the state is overwritten to COMPLETE
                    // with previousState set to PAUSED.
                    pause();
                    previousState = currentState;
                    currentState = PlayState.COMPLETE;
                    if (listener != null) {
                        listener.onCompletion2();
                    }
                }
            }
        }

        /**
         * Tracks whether the widget is currently in fullscreen or embedded mode.
         */
        @Override
        public void onDisplayModeChanged(int newDisplayMode) {
            if (videoView != null) {
                if (newDisplayMode == VrVideoView.DisplayMode.FULLSCREEN_MONO) {
                    isFullscreen = true;
                    // Mirrors the mode into the application-wide flag. Display modes other than
                    // these two leave both flags unchanged.
                    HipuApplication.getInstance().mbVideoInFullScreen = true;
                } else if (newDisplayMode == VrVideoView.DisplayMode.EMBEDDED) {
                    isFullscreen = false;
                    HipuApplication.getInstance().mbVideoInFullScreen = false;
                }
            }
        }

        @Override
        public void onClick() {
            // In fullscreen a tap toggles playback. Embedded, it toggles the controls, but only
            // while playing or paused.
            if (videoView != null) {
                if (isFullscreen) {
                    togglePlayPause();
                } else if (isPlaybackActive()) {
                    toggleController();
                }
            }
        }
    }

    protected void createVideoView() {
        if (videoView == null) {
            // Built lazily, so after release() the next loadVideo creates a fresh widget.
            videoView = new VrVideoView(getContext());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            videoView.setLayoutParams(layoutParams);
            // Index 0 adds the video as the first child, so it is drawn behind the controls
            // inflated in initViews.
            addView(videoView, 0);
            videoView.setTransitionViewEnabled(false);
            // The widget's own buttons are turned off; this view supplies the play, seek and
            // fullscreen controls.
            videoView.setInfoButtonEnabled(false);
            videoView.setFullscreenButtonEnabled(false);
            videoView.setStereoModeButtonEnabled(false);
            videoView.setEventListener(new VrEventListener());
        }
    }

    protected void initState() {
        currentState = PlayState.IDLE;
        previousState = currentState;

        formatBuilder = new StringBuilder();
        // formatTime reuses this formatter, which writes into formatBuilder.
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        handler = new WeakHandler(this);
    }

    public void loadVideo(String videoUrl, int inputType) {
        // Nothing happens for an empty URL, or for the same URL while it is playing or paused. The
        // same URL in any other state except ERROR restarts from 0 without reloading the source.
        if (!TextUtils.isEmpty(videoUrl) && (!videoUrl.equals(this.videoUrl) || !isPlaybackActive())) {
            // Both bars reset to 0 before either branch runs, so a replay starts with empty
            // progress.
            createVideoView();
            progressSeekBar.setProgress(0);
            bottomProgressBar.setProgress(0);

            if (videoUrl.equals(this.videoUrl) && currentState != PlayState.ERROR) {
                previousState = currentState;
                currentState = PlayState.LOAD;
                // Reuses the source already loaded in the widget and only rewinds it.
                videoView.seekTo(0);
                loadTime = System.nanoTime();

                if (listener != null) {
                    listener.onLoadStart();
                }
                // A completed video is still loaded, so no load success follows and playback
                // starts here.
                if (previousState == PlayState.COMPLETE) {
                    // An inner instance shares this view's fields, so calling it directly runs the
                    // same start-of-playback steps as a real load event, which here finds the
                    // state set to LOAD.
                    new VrEventListener().onLoadSuccess();
                }
            } else {
                // A new URL, or the same URL after an error, does a full load, and playback starts
                // in onLoadSuccess once the state is still LOAD.
                this.videoUrl = videoUrl;
                this.inputType = inputType;

                VrVideoView.Options options = new VrVideoView.Options();
                options.inputType = this.inputType;

                try {
                    previousState = currentState;
                    // Set before the call so that a failure in loadVideo, caught below, can turn
                    // it into ERROR.
                    currentState = PlayState.LOAD;
                    videoView.loadVideo(Uri.parse(this.videoUrl), options);
                    loadTime = System.nanoTime();

                    if (listener != null) {
                        listener.onLoadStart();
                        listener.onPrepared();
                    }
                } catch (IOException e) {
                    // previousState still holds the state from before the load attempt.
                    currentState = PlayState.ERROR;
                    releaseWakeLock();
                    Log.e(TAG, e.getMessage());
                    if (listener != null) {
                        listener.onError();
                    }
                }
            }
        }
    }

    public void pauseRendering() {
        if (videoView != null) {
            videoView.pauseRendering();
            previousState = currentState;
            currentState = PlayState.RENDER_PAUSED;
            // Rendering pauses always drop the wake lock, whatever the state was.
            releaseWakeLock();
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    public void resumeRendering() {
        if (videoView != null) {
            videoView.resumeRendering();
            // A pre-pause PLAY first goes to PAUSED, so play() passes its state check, restarts
            // video, re-acquires the wake lock and restarts the hide timer. For PAUSED the reverse
            // is done so that pause() runs and shows the controls. Other states are restored as
            // they were.
            if (previousState == PlayState.PLAY) {
                currentState = PlayState.PAUSED;
                play();
            } else if (previousState == PlayState.PAUSED) {
                currentState = PlayState.PLAY;
                pause();
            } else {
                currentState = previousState;
            }
            // Overwrites the previousState that play() or pause() just set.
            previousState = PlayState.RENDER_PAUSED;
            if (listener != null) {
                listener.onResume();
            }
        }
    }

    public void release() {
        if (videoView != null) {
            // Returns to embedded mode before shutdown, so the application flag is cleared by the
            // mode-change event.
            exitFullscreen();

            videoView.pauseRendering();
            videoView.shutdown();
            releaseWakeLock();

            removeView(videoView);
            videoView = null;

            previousState = currentState;
            currentState = PlayState.RELEASED;
            // Clearing the URL makes the next loadVideo of the same URL do a full load in the new
            // widget.
            videoUrl = null;
            if (listener != null) {
                listener.onRelease();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playPauseBtn:
            case R.id.centerPlayPauseBtn:
                togglePlayPause();
                break;
            case R.id.maxBtn:
                toggleFullscreen();
                // Restarts the three-second hide timer after the mode switch.
                showController(3000);
                break;
        }
    }

    public void togglePlayPause() {
        if (currentState == PlayState.PLAY) {
            // Every other state is ignored, so a tap during LOAD, COMPLETE or ERROR does nothing.
            pause();
        } else if (currentState == PlayState.PAUSED){
            play();
        }
    }

    public void pause() {
        if (videoView != null && currentState == PlayState.PLAY) {
            previousState = PlayState.PLAY;
            currentState = PlayState.PAUSED;
            videoView.pauseVideo();
            updatePlayPauseIcons();
            // A zero timeout keeps the controls up for as long as playback stays paused.
            showController(0);
            releaseWakeLock();
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    public void play() {
        if (videoView != null && currentState == PlayState.PAUSED) {
            previousState = PlayState.PAUSED;
            currentState = PlayState.PLAY;
            videoView.playVideo();
            updatePlayPauseIcons();
            showController(3000);
            acquireWakeLock();
            if (listener != null) {
                listener.onResume();
            }
        }
    }

    public void updatePlayPauseIcons() {
        if (currentState == PlayState.PLAY) {
            playPauseButton.setImageResource(R.drawable.video_control_pause);
            centerPlayPauseButton.setImageResource(R.drawable.video_pause_icon);
        } else {
            playPauseButton.setImageResource(R.drawable.video_control_play);
            centerPlayPauseButton.setImageResource(R.drawable.video_play_icon);
        }
    }

    public void toggleFullscreen() {
        // Fullscreen is switched only once a video is loaded; before that the button does nothing.
        if (isLoaded()) {
            if (isFullscreen) {
                exitFullscreen();
            } else {
                enterFullscreen();
            }
        }
    }

    public void exitFullscreen() {
        if (videoView != null && isFullscreen) {
            // isFullscreen is not changed here; it follows onDisplayModeChanged. The listener
            // receives the value held at the time of this call.
            videoView.setDisplayMode(VrVideoView.DisplayMode.EMBEDDED);
            if (listener != null) {
                listener.onDisplayModeChanged2(isFullscreen);
            }
        }
    }

    public void enterFullscreen() {
        if (videoView != null && !isFullscreen) {
            videoView.setDisplayMode(VrVideoView.DisplayMode.FULLSCREEN_MONO);
            if (listener != null) {
                listener.onDisplayModeChanged2(isFullscreen);
            }
        }
    }

    public void showController(long timeoutMs) {
        // Does nothing before a load completes or after release or error. Pending show and hide
        // messages are cancelled first, so only the newest timeout takes effect. For example,
        // showController(3000) posts HIDE, which calls hideController(0) three seconds later.
        if (isLoaded() || currentState == PlayState.COMPLETE) {
            controlsShown = true;
            handler.removeMessages(WeakHandler.SHOW);
            handler.removeMessages(WeakHandler.HIDE);
            ViewAnimationUtil.showAnimated(mediaController, 300, null);
            ViewAnimationUtil.showAnimated(centerPlayPauseButton, 300, null);
            ViewAnimationUtil.hideAnimated(bottomProgressBar, 300, null);
            if (timeoutMs != 0) {
                Message hideMessage = handler.obtainMessage(WeakHandler.HIDE);
                handler.sendMessageDelayed(hideMessage, timeoutMs);
            }
        }
    }

    private void acquireWakeLock() {
        log("acquire wake lock");
        HipuApplication app = HipuApplication.getInstanceApplication();
        PowerManager manager = (PowerManager) app.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE keeps the screen on a little longer after release. Each call releases
        // any earlier lock, then creates a new lock and replaces the field.
        releaseWakeLock();
        wakeLock = manager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                PowerManager.ON_AFTER_RELEASE, "VideoLive");
        if (wakeLock != null) {
            log("acquire wake lock success");
            wakeLock.acquire();
        }
    }

    public synchronized void releaseWakeLock() {
        log("release wake lock");
        if (wakeLock != null) {
            // Checking isHeld first means an unheld lock is never released. The field is cleared
            // either way, so repeated calls are harmless.
            if (wakeLock.isHeld()) {
                try {
                    log("release wake lock success");
                    wakeLock.release();
                } catch (Throwable th) {
                    log("releaseWakeLock: " + th.getMessage());
                }
            }
            wakeLock = null;
        }
    }

    public void hideController(long timeoutMs) {
        if (isLoaded() || currentState == PlayState.COMPLETE) {
            controlsShown = false;
            handler.removeMessages(WeakHandler.SHOW);
            handler.removeMessages(WeakHandler.HIDE);
            ViewAnimationUtil.hideAnimated(mediaController, 300, null);
            ViewAnimationUtil.hideAnimated(centerPlayPauseButton, 300, null);
            ViewAnimationUtil.showAnimated(bottomProgressBar, 300, null);
            // A nonzero timeout schedules the controls to come back. The toggle and the handler
            // both pass 0, so they stay hidden until the next tap.
            if (timeoutMs != 0) {
                Message showMessage = handler.obtainMessage(WeakHandler.SHOW);
                handler.sendMessageDelayed(showMessage, timeoutMs);
            }
        }
    }

    public void toggleController() {
        // While paused, a tap always shows the controls, so they cannot be hidden until playback
        // resumes.
        if (controlsShown && currentState != PlayState.PAUSED) {
            hideController(0);
        } else {
            showController(3000);
        }
    }

    public boolean isFullscreen() {
        return isFullscreen;
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
        maxButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The cast requires the label's parent to be a LinearLayout. The label gets a 10dp right
        // margin when the button is gone, and none when the button shows.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) totalTimeView.getLayoutParams();
        lp.rightMargin = DensityUtils.dp2px(enabled ? 0.0F : 10.0F);
        totalTimeView.setLayoutParams(lp);
    }

    public void updateProgress() {
        if (videoView != null) {
            currentTimeView.setText(formatTime(videoView.getCurrentPosition()));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (videoView != null) {
            // Seeks only for user drags on a loaded video. The listener is told about every
            // change, including per-frame updates, as long as a widget exists.
            if (fromUser && isLoaded()) {
                videoView.seekTo(progress);
                updateProgress();
            }
            if (listener != null) {
                listener.onProgressChanged2(progress, fromUser, videoView.getDuration());
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // After a drag, restarts the three-second hide timer while playing or paused.
        if (isPlaybackActive()) {
            showController(3000);
        }
    }

    public boolean isLoaded() {
        // Unlike isPlaybackActive, this also counts COMPLETE, so controls and fullscreen stay
        // usable after the end.
        return currentState == PlayState.PLAY || currentState == PlayState.PAUSED || currentState == PlayState.COMPLETE;
    }

    public boolean isPlaybackActive() {
        return currentState == PlayState.PLAY || currentState == PlayState.PAUSED;
    }

    private String formatTime(long timeMs) {
        // Example: 3725000 ms is 3725 s, which gives 5 s, 62 % 60 = 2 min and 1 h, so "1:02:05".
        // Under an hour only minutes and seconds are shown, so 75000 ms gives "01:15".
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // The formatter appends to this builder, so it is emptied before each call.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public long getLoadTime() {
        return loadTime;
    }

    private void log(String message) {
    }

    enum PlayState {
        IDLE, LOAD, PLAY, RENDER_PAUSED, PAUSED, COMPLETE, RELEASED, ERROR
    }

    static class WeakHandler extends Handler {
        public final static int SHOW = 1;
        public final static int HIDE = 2;
        /**
         * Holds the view weakly, so a delayed message does not keep the view reachable. Messages
         * that arrive after it is collected are dropped.
         */
        WeakReference<VrPlayerView> viewRef = null;

        WeakHandler(VrPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            VrPlayerView view = viewRef.get();
            if (view != null) {
                switch (msg.what) {
                    case SHOW:
                        // A zero timeout means the controls stay in the new state, with no further
                        // message posted.
                        view.showController(0);
                        break;
                    case HIDE:
                        view.hideController(0);
                        break;
                }
            }
        }
    }

    public void setVrPlayerEventListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for state changes. onPrepared fires right after onLoadStart on a full load, before
     * loading finishes, while onLoadSuccess2 marks the start of playback.
     */
    interface PlaybackListener {
        void onProgressChanged2(int progress, boolean fromUser, long duration);
        void onDisplayModeChanged2(boolean isFullscreen);
        void onLoadSuccess2();
        void onPrepared();
        void onError();
        void onCompletion2();
        void onLoadStart();
        void onResume();
        void onPause();
        void onRelease();
    }
}
