/*
 * A full-screen activity that plays one video URL in a VideoView and reports watch time. The
 * lifecycle methods share the position and timing fields. onPause saves the position, stops
 * playback and adds the elapsed seconds; onStart sets the path and starts again; onResume seeks
 * back to the saved position. While started, the activity binds the audio player service, pauses
 * any audio that was playing, and resumes it in onStop. A touch on the video shows the top bar,
 * and a delayed handler message hides it three seconds later.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import unnamed.Analytics;

public class VideoPlayActivity extends Activity {
    private String videoUrl;
    private VideoView videoView;
    private View loadingView;
    private View topBar;

    /**
     * Both docId and channelId must be non-empty for onStop to report watch time.
     */
    String docId = null;
    String channelId = null;
    /**
     * Reset in onStart and onResume; onPause counts elapsed time from here.
     */
    private long playStartTime = 0;
    /**
     * Whole seconds summed over every pause. It is never reset, so each stop reports the running
     * total.
     */
    private long watchedSeconds = 0;

    /**
     * -1 means there is no position to restore; onPause sets it, and onResume uses it and sets it
     * back to -1.
     */
    private int seekPosition = -1;
    
    MediaController mediaController = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("url");
        docId = intent.getStringExtra("docid");
        channelId = intent.getStringExtra("channelid");
        if (videoUrl == null) {
            finish();
        }
        
        setContentView(R.layout.video_play_activity);

        videoView = (VideoView) findViewById(R.id.video_view);
        loadingView = findViewById(R.id.loadingAnimation);
        topBar = findViewById(R.id.top_bar);
        videoView.setVideoPath(videoUrl);
        
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);

        // The loading view stays visible until the media is prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });

        videoView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Toggles the bar: if hidden, it is shown for 3000 ms; if visible, the pending
                // fade is cancelled and the bar is hidden now. Returning false lets the VideoView
                // handle the touch too, so its MediaController still reacts.
                if (topBar.getVisibility() != View.VISIBLE) {
                    showControls(3000);
                } else {
                    uiHandler.removeMessages(MSG_FADE);
                    topBar.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
        videoView.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        
        Intent serviceIntent = new Intent(this, AudioPlayerService.class);
        // Without BIND_AUTO_CREATE, the service connects only once it is running by other means.
        bindService(serviceIntent, serviceConnection,
                Context.BIND_ABOVE_CLIENT);

        playStartTime = System.currentTimeMillis();
        
        // Playback was stopped in onPause, so the path is set again to restart it; on first launch
        // this repeats the setup from onCreate.
        if (videoView != null && !TextUtils.isEmpty(videoUrl)) {
            videoView.setVideoPath(videoUrl);
            videoView.start();
        }
    }

    private static final int MSG_FADE = 1;

    /**
     * Created with the looper of the thread constructing the activity, so fades run on the UI
     * thread.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_FADE: {
                if (topBar != null) {
                    topBar.setVisibility(View.INVISIBLE);
                }
                break;
            }
            }
        }
    };

    /**
     * A value of 0 shows the bar with no fade scheduled; any other value replaces a pending fade
     * with one after that delay.
     */
    private void showControls(int millis) {
        topBar.setVisibility(View.VISIBLE);
        Message msg = uiHandler.obtainMessage(MSG_FADE);
        if (millis != 0) {
            uiHandler.removeMessages(MSG_FADE);
            uiHandler.sendMessageDelayed(msg, millis);
        }
    }

    public static void launch(Activity activity, String mediaUrl, String docId, String channelId) {
        // Returns quietly for a missing or finishing activity or a null URL; docId and channelId
        // may be null, which only turns off the watch-time report.
        if (activity == null || activity.isFinishing() || mediaUrl == null)
            return;
        
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("url", mediaUrl);
        intent.putExtra("docid", docId);
        intent.putExtra("channelid", channelId);
        activity.startActivity(intent);
        
        // Zero resource ids turn off the transition animation.
        activity.overridePendingTransition(0, 0);
    }

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
        uiHandler.removeMessages(MSG_FADE);
        if (videoView != null)
            videoView.stopPlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
        uiHandler.removeMessages(MSG_FADE);
        
        // The upper bound keeps the int cast exact. The report type comes from getReportType,
        // which a subclass can override.
        if (watchedSeconds > 0 && !TextUtils.isEmpty(docId) && !TextUtils.isEmpty(channelId)
                && watchedSeconds < Integer.MAX_VALUE) {
            Analytics.reportLikeCount(getReportType(), (int)watchedSeconds, docId, channelId);
        }
        
        if (videoView != null)
            videoView.stopPlayback();
        if (audioService != null) {
            // resume the audio that was paused when the service was connected
            if (serviceState == 3) {
                audioService.resumePlayback();
                serviceState = 0;
                
            }

            audioService = null;
        }
        // Unbound here and bound again in onStart, which then pauses the audio once more.
        unbindService(serviceConnection);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaController == null) {
            mediaController = new MediaController(this);
            videoView.setMediaController(mediaController);
        }
        playStartTime = System.currentTimeMillis();
        // onRestoreInstanceState runs before onResume, so a restored position is applied here,
        // after onStart has set the path.
        if (seekPosition >= 0 && videoView != null) {
            videoView.seekTo(seekPosition);
            seekPosition = -1;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is read before stopPlayback, which ends the playback it belongs to.
        seekPosition = videoView.getCurrentPosition();
        videoView.stopPlayback();
        // Integer division drops any part second: 125,900 ms adds 125.
        watchedSeconds += (System.currentTimeMillis() - playStartTime) / 1000;
        if (videoView != null && videoView != null)
            videoView.pause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", videoUrl);
        // Holds the position saved by onPause, or -1.
        outState.putInt("progress", seekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            videoUrl = savedInstanceState.getString("url"); 
            seekPosition = savedInstanceState.getInt("progress", -1);
        }
    }

    private AudioPlayerService audioService = null;
    /** Playback state reported by the audio service; 3 means playing */
    private int serviceState = 0;

    ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder localBinder) {
            // pause the audio player while the video is playing
            audioService = ((AudioPlayerService.LocalBinder) localBinder).getService();
            // Playback is paused only when the service reports 3, and onStop resumes it only in
            // that case.
            serviceState = audioService.getPlaybackState();
            if (serviceState == 3) {
                audioService.pausePlayback();
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            // nothing to do
        }
    };
    
    public int getReportType() {
        return 46;
    }
}
