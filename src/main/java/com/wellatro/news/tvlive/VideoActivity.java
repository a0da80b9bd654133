/*
 * Plays one TvChannel, taken from the intent's "channel" extra, in a ThinkoPlayerView with a
 * LoadingView, a VideoCtrlView, an ad area and, for type-1 channels, a program guide fragment.
 * Player callbacks and the events handled by onEventFromPlayer after registering with
 * PlayerEventBus drive the control view, seeking, the live-review panel and rotation. Rotation is
 * shared between sensor readings, which call landscape or portrait, and explicit requests, which
 * set manualRotation so the next sensor reading does not undo them. Lifecycle methods start, pause
 * and release the player, the orientation listener and the ad helper, while the base class tracks
 * the viewing session.
 */
package com.wellatro.news.tvlive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selnofen.sdk.player.ThinkoPlayerView;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.tvlive.Epg.EpgEntity;
import com.wellatro.news.tvlive.Epg.EpgFragment;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import unnamed.ChannelNameUtil;
import androidx.fragment.app.FragmentTransaction;
import unnamed.LiveReviewPanel;
import unnamed.NetworkUtil;
import unnamed.PlayerAdHelper;
import unnamed.PlayerEventBus;
import unnamed.PlayerListener;
import unnamed.SubscribeEvent;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.TvChannel;
import unnamed.TvLogConfig;

/**
 * 视频播放主页面
 */
public class VideoActivity extends TvLiveBaseActivity implements View.OnClickListener {
    public static final String TAG = VideoActivity.class.getSimpleName();

    private ThinkoPlayerView playerView;
    private LoadingView loadingView;
    private VideoCtrlView controlView;
    private LiveReviewPanel reviewView;
    private PlayerAdHelper adManager;

    private TvChannel channel;
    private int screenWidth;
    private int playerHeight;
    /**
     * Becomes true on the first onPrepared and is not reset in this class; onInfo ignores codes
     * until then.
     */
    private boolean prepared = false;

    /**
     * Start and end of the guide program last chosen for replay, copied from the EpgEntity in
     * onEventFromPlayer.
     */
    int epgStartTime = 0;
    int epgEndTime = 0;

    private PlayerListener playerListener = new PlayerListener() {

        @Override
        public void onPrepared() {
            log("onVideoPrepared");
            controlView.setPrepared(true);
            prepared = true;
        }

        @Override
        public boolean onInfo(int arg0, int arg1) {
            log("onInfo:arg0:" + arg0);
            // Before the first prepare, info codes are only logged. Afterwards 701 marks the
            // control view not prepared and 702 marks it prepared again.
            if (prepared) {
                if (arg0 == 701) {
                    controlView.setPrepared(false);
                } else if (arg0 == 702) {
                    controlView.setPrepared(true);
                }
            }
            return false;
        }

        @Override
        public boolean onError(int arg0, int arg1) {
            log("onError[arg0:" + arg0 + ",arg1:" + arg1 + "]");
            // Every error code except -10000 shows the control view's error state.
            if (arg0 != -10000) {
                controlView.showError();
            }
            return false;
        }

        @Override
        public void onCompletion() {
            log("onCompletion");
        }

        @Override
        public void onBuffering(int percent) {
            log("onBuffer:" + percent);
        }
    };

    boolean isPortrait = true;
    OrientationEventListener orientationListener = null;
    /**
     * landscapeAllowed and portraitAllowed are cleared when a manual rotation is absorbed and set
     * again by later sensor readings. manualRotation marks a rotation the user asked for.
     */
    private boolean landscapeAllowed = true;
    private boolean portraitAllowed = true;
    private boolean manualRotation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PlayerEventBus.getInstance().register(this);
        // The listener is created here but only enabled in onResume and disabled in onPause.
        setupOrientationListener();

        if (ThemeManager.getInstance().isNightTheme()) {
            setContentView(R.layout.activity_player_nt);
        } else {
            setContentView(R.layout.activity_player);
        }
        findViewById(R.id.toolbar_container).setBackgroundColor(getResources().getColor(R.color.text_black));
        // Must be read before setupPlayer, which derives the portrait player height from it.
        screenWidth = getScreenWidth();
        channel = (TvChannel) getIntent().getSerializableExtra("channel");

        // Without a channel the screen finishes before any player, ad or control view exists,
        // which is why onPause and onDestroy null-check those fields.
        if (null == channel) {
            ToastUtil.show("视频播放失败，请重试", false);
            finish();
        } else {
            log("ch:" + channel.toString());
            setupPlayer();
            setupAd();

            if (1 == channel.type) {
                setupEpg();
            }
            playerView.a(channel);
        }
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_main_bg_status_bar_layout;
    }

    @Override
    protected boolean useDefaultToolbar() {
        return false;
    }

    /**
     * 设置视频播放器
     */
    private void setupPlayer() {
        playerView = (ThinkoPlayerView) findViewById(R.id.player);
        playerView.setBackgroundResource(R.color.black_bgd);
        playerView.setPlayerListener(playerListener);
        loadingView = new LoadingView(this);
        playerView.setLoadingView(loadingView);
        // The control view wraps the player, is set as its media control view, and starts hidden.
        controlView = new VideoCtrlView(this, playerView);
        playerView.setMediaCtrlView(controlView);
        controlView.setTitle(ChannelNameUtil.format(channel.name));
        controlView.setChannel(channel);
        controlView.hideCtrl();
        // EPG bounds are applied only to type-1 channels that carry a current program.
        if (1 == channel.type && channel.currentEpg != null) {
            controlView.setEpgTime(channel.currentEpg.startTime, channel.currentEpg.endTime);
        }
        playerView.setOnClickListener(this);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        // Height is width times 0.5636: a 1080-pixel-wide screen gives 608 pixels after the int
        // cast. portrait() restores this value.
        playerHeight = (int) (screenWidth * 0.5636f);
        lp.height = playerHeight;
        playerView.setLayoutParams(lp);
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getSize fills the point in pixels, and only the x value is used.
        display.getSize(size);
        return size.x;
    }

    private void setupAd() {
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        adManager = new PlayerAdHelper(this);
        // Mode 0 is the setting portrait() uses again; landscape() switches to 1.
        adManager.setScreenMode(0);
        adManager.load(adContainer, channel.id + "");
    }

    private void setupEpg() {
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        fragTransaction.replace(R.id.epg_container, EpgFragment.newInstance(channel, false));
        // commitAllowingStateLoss lets the replace go through even if the activity state was
        // already saved.
        fragTransaction.commitAllowingStateLoss();
    }

    private void showLiveReview() {
        log("[showLiveReview]");
        long currentMil = 0L;
        if (playerView != null && playerView.f()) {
            // The position is multiplied by 1000 and stays 0 unless f() returns true. For example,
            // 125 becomes 125000.
            currentMil = playerView.getCurrentPosition() * 1000L;
        }
        // epgId is -1 when the channel has no current program.
        int epgId = channel.currentEpg != null ? channel.currentEpg.epgId : -1;
        log("[showLiveReview] currentMil:" + currentMil + ", epgId:" + epgId);

        // The panel is created and added to the review container once, then reused through update
        // on later calls.
        if (reviewView == null) {
            reviewView = new LiveReviewPanel(this, channel, currentMil, epgId, true);
            RelativeLayout reviewContainer = (RelativeLayout) findViewById(R.id.review_container);
            reviewContainer.addView(reviewView.getView());
        } else {
            reviewView.update(channel, currentMil, epgId, true);
        }
        reviewView.show();
    }

    @SubscribeEvent
    public void onEventFromPlayer(PlayerEvent event) {
        switch (event.type) {
            case 1000: {
                EpgEntity epg = (EpgEntity) event.data;
                // Start times are in seconds, so the current millisecond time is divided by 1000.
                // A program starting later than now only shows a toast and leaves playback
                // unchanged.
                if (epg.getStartTime() > System.currentTimeMillis() / 1000L) {
                    Toast.makeText(this, "只能回看已播放了的节目!", Toast.LENGTH_SHORT).show();
                    break;
                }
                epgStartTime = epg.getStartTime();
                epgEndTime = epg.getEndTime();
                // Both player calls get true here, where a timeline seek passes false. The control
                // view is then put back into an unprepared, seeking state for the chosen program.
                playerView.a(true);
                playerView.a(epg.getStartTime(), true);
                controlView.setPrepared(false);
                controlView.setEpgTime(epg.getStartTime(), epg.getEndTime());
                controlView.onSeek();
                controlView.resetState();
                // The loading view's own progress bar is hidden for the guide replay.
                loadingView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                // If the review panel has been created, it is hidden and the controls are brought
                // back.
                if (reviewView != null) {
                    reviewView.hide();
                    controlView.showCtrl();
                }
            }
            break;
            case 1001: {
                EpgEntity epg = (EpgEntity) event.data;
                controlView.setEpgTime(epg.getStartTime(), epg.getEndTime());
            }
            break;
            case 1002: {
                onBackPressed();
            }
            break;
            case 1003: {
                playerView.c();
                controlView.resetState();
                // currentEpg may be null, as setupPlayer allows, and then no EPG time is set.
                if (channel.currentEpg != null) {
                    controlView.setEpgTime(channel.currentEpg.startTime, channel.currentEpg.endTime);
                }
            }
            break;
            case 1004: {
                playerView.a(false);
                log("seek time:" + event.data);
                // event.data must be an Integer here; any other type makes the cast throw.
                int seekTime = (Integer) event.data;
                playerView.a(seekTime, false);
                controlView.setPrepared(false);
                controlView.onSeek();
            }
            break;
            case 1005: {
                // manualRotation is set before rotating, so the sensor listener absorbs its next
                // opposite reading instead of rotating back.
                manualRotation = true;
                portrait();
            }
            break;
            case 1006: {
                manualRotation = true;
                landscape(0);
            }
            break;
            case 1007: {
                showLiveReview();
                controlView.hideCtrl();
            }
            break;
            case 1008: {
                // Reads liveEpg, whose fields the 1009 event overwrites from a guide entry.
                controlView.setEpgTime(channel.liveEpg.startTime, channel.liveEpg.endTime);
            }
            break;
            case 1009: {
                EpgEntity epg = (EpgEntity) event.data;
                channel.liveEpg.epgId = epg.getEpgId();
                channel.liveEpg.epgName = epg.getEpgName();
                channel.liveEpg.startTime = epg.getStartTime();
                channel.liveEpg.endTime = epg.getEndTime();
            }
            break;
            case 1010: {
                // Resets the control view before handing the same channel to the player again.
                controlView.resetState();
                playerView.a(channel);
            }
            break;
            default:
                break;
        }
    }

    public void reload() {
        playerView.d();
        playerView.a(channel);
    }

    public void landscape(int requestedOrientation) {
        isPortrait = false;
        // Callers pass LANDSCAPE or REVERSE_LANDSCAPE from the sensor, or 0 from a manual request,
        // which is the value of SCREEN_ORIENTATION_LANDSCAPE.
        setRequestedOrientation(requestedOrientation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        // The player fills the window both ways; portrait() restores only the height from
        // playerHeight.
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        playerView.setLayoutParams(lp);
        if (1 == channel.type) {
            controlView.setLandscape(true);
        }
        adManager.setScreenMode(1);
        controlView.onLandscape();
    }

    public void portrait() {
        isPortrait = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        lp.height = playerHeight;
        playerView.setLayoutParams(lp);
        if (1 == channel.type) {
            controlView.setLandscape(false);
        }
        adManager.setScreenMode(0);
        // An open review panel is closed on the way back to portrait, and the controls are shown
        // instead.
        if (reviewView != null && reviewView.isShowing()) {
            reviewView.hide();
            controlView.showCtrl();
        }
        controlView.onPortrait();
    }

    public void toLive(View view) {
        playerView.c();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // orientationListener is created in onCreate before the channel check, so it exists even
        // when the screen is finishing.
        orientationListener.enable();

        log("sdk.prepareToPlay");
        playerView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (playerView != null) {
            playerView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases run before super.onDestroy, so the base class ends the session only after this
        // screen's player and ad helper are torn down.
        if (adManager != null) {
            adManager.destroy();
        }
        if (playerView != null) {
            playerView.e();
        }
        if (controlView != null) {
            controlView.release();
        }
        PlayerEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // The player view sees each key first. Only keys it does not consume reach the review
        // panel or the default handling.
        if (!playerView.onKeyDown(keyCode, event)) {
            // Back with the review panel open closes the panel and returns true without leaving
            // the screen.
            if (keyCode == KeyEvent.KEYCODE_BACK && reviewView != null && reviewView.isShowing()) {
                reviewView.hide();
                controlView.showCtrl();
            } else {
                flag = super.onKeyDown(keyCode, event);
            }
        }
        return flag;
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 11 dp at density 1.5 gives 16.5 + 0.5
        // = 17.
        return (int) (dpValue * scale + 0.5f);
    }

    private void setOrientation(int offsetOfOrientation) {
        setRequestedOrientation(offsetOfOrientation);
    }

    private void setupOrientationListener() {
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int orientation) {
                // The reading is in degrees. This test is true for readings between 20 and 340
                // outside 160 to 200, and for the negative value the platform reports when the
                // device lies flat; that is, away from upright and upside down.
                if ((orientation < 340) && (orientation > 20 || orientation < 0)
                        && (orientation < 160 || orientation > 200)) {
                    // Both branches set landscapeAllowed; only readings outside the 70–110 and
                    // 250–290 landscape windows also re-enable portrait.
                    if ((orientation >= 70 && orientation <= 110) || (orientation >= 250 && orientation <= 290)) {
                        landscapeAllowed = true;
                    } else {
                        landscapeAllowed = true;
                        portraitAllowed = true;
                    }
                } else {
                    // Near upright or upside down, only portrait is re-enabled.
                    portraitAllowed = true;
                }

                // Nothing rotates while the system auto-rotate setting is off, though the gates
                // above are still updated.
                if (!isAutoRotateOff()) {
                    if (isPortrait) {
                        if ((orientation >= 70 && orientation <= 110) || (orientation >= 250 && orientation <= 290)) {
                            // After a manual return to portrait, one landscape reading is
                            // absorbed. Portrait then stays blocked until a non-landscape reading
                            // sets portraitAllowed again, so the screen does not flip straight
                            // back.
                            if (manualRotation) {
                                manualRotation = false;
                                portraitAllowed = false;
                            } else if (portraitAllowed) {
                                // Readings of 70–110 map to reverse landscape and 250–290 to
                                // landscape. The requested orientation is set here and again
                                // inside landscape().
                                if (orientation >= 70 && orientation <= 110) {  //reverse landscape
                                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                    VideoActivity.this.landscape(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                } else if (orientation >= 250 && orientation <= 290) {
                                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                    VideoActivity.this.landscape(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                }
                            }
                        } else {
                            if (manualRotation) {
                                manualRotation = false;
                            }
                        }
                    } else {
                        // In landscape, a tilted reading only clears a pending manual flag; only
                        // an upright or upside-down reading can return to portrait.
                        if ((orientation < 340) && (orientation > 20 || orientation < 0)
                                && (orientation < 160 || orientation > 200)) {
                            if (manualRotation) {
                                manualRotation = false;
                            }
                        } else {
                            // 横屏状态下转到竖直方向
                            if (manualRotation) {
                                // Example: after a manual switch to landscape with the phone still
                                // upright, a reading of 0 lands here. It clears manualRotation and
                                // blocks portrait until a tilted reading sets landscapeAllowed
                                // again.
                                manualRotation = false;
                                landscapeAllowed = false;
                            } else if (landscapeAllowed) {
                                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                VideoActivity.this.portrait();
                            }
                        }
                    }
                }
            }
        };
    }

    private boolean isAutoRotateOff() {

        // A missing setting defaults to 0 and so counts as off; only the value 1 means auto-rotate
        // is on.
        return android.provider.Settings.System.getInt(
                getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION, 0) != 1;
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait and marks the change manual so the sensor does
        // not rotate straight back. Back leaves the screen only in portrait.
        if (!isPortrait) {
            manualRotation = true;
            portrait();
        } else {
            super.onBackPressed();
        }
    }

    // For Activity
    public static void launchActivity(Context appContext, TvChannel channel) {
        // checkPlayable 已经判断视频是否可播放
        if (checkPlayable(appContext, channel)) {
            // checkPlayable returns true once it has shown a toast or the Wi-Fi dialog, so nothing
            // is started.
            return;
        }

        // A null channel passes the checks but starts nothing. The context is cast to Activity for
        // the transition.
        if (channel != null) {
            Intent i = new Intent(appContext, VideoActivity.class);
            i.putExtra("channel", channel);
            appContext.startActivity(i);
            ((Activity) appContext).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        }
    }

    private static boolean checkPlayable(final Context context, final TvChannel channel) {
        // No network shows a toast. Mobile data without the app-wide consent flag shows the
        // dialog.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.network_error_not_commit, false);
            return true;
        }

        boolean isOnWiFi = "wifi".equalsIgnoreCase(
                NetworkUtil.getNetworkType(HipuApplication.getInstanceApplication().getApplicationContext()));

        if (!isOnWiFi && !HipuApplication.getInstance().mListenVideoEvenNoWifi) {
            showWifiWarningDialog(context, channel);
            return true;
        }

        return false;
    }

    private static void showWifiWarningDialog(final Context context, final TvChannel channel) {
        new SimpleDialog.Builder()
                .setContent(context.getString(R.string.play_video_without_wifi))
                .setLeftButtonText(context.getString(R.string.cancel))
                .setRightButtonText(context.getString(R.string.play_video_without_wifi_go_on))
                .setListener(new SimpleDialog.ButtonListener() {

                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        // The flag is set before relaunching, so the repeated checkPlayable passes
                        // and the channel opens.
                        HipuApplication.getInstance().mListenVideoEvenNoWifi = true;
                        VideoActivity.launchActivity(context, channel);
                        dialog.dismiss();
                    }
                })
                .create(context)
                .show();
    }

    private void log(String msg) {
        // Debug lines are written only when TvLogConfig's level is VERBOSE or lower.
        if (TvLogConfig.getLogLevel() <= Log.VERBOSE) {
            Log.d(TAG, msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player: {
                // A tap on the player closes an open review panel and then toggles the controls.
                if (reviewView != null && reviewView.isShowing()) {
                    reviewView.hide();
                }
                controlView.toggleCtrl();
            }
            break;
            default:
                break;
        }
    }
}
