/*
 * Shows a full-screen splash while a SplashHandler fetches splash content, then finishes with
 * RESULT_OK. It closes by two routes: the controller's onSplashReady callback, or a polling loop
 * that first checks canGoNext after 2 seconds and then every second until it returns true. Callers
 * start it for result with request code 1 through startSplash or startSplashDefault, which differ
 * only in the session_type extra. onDestroy drops pending checks and resets the controller.
 */
package com.wellatro.ad.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.wellatro.news.R;

import java.lang.ref.WeakReference;

import unnamed.LogUtils;
import unnamed.SplashFragment;
import unnamed.SplashHandler;
import unnamed.SplashScreenController;

public class SplashActivity extends FragmentActivity {

    private Handler handler = new Handler();
    private SplashHandler splashController;
    private long resumeTime = 0;
    /**
     * Overwritten in onCreate whenever an intent is present; a launch without the extra gets 2,
     * not this initial 1.
     */
    private int sessionType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.logVerbose("AdvertisementLog", "SplashActivity created.");
        // Window features must be requested before any content is set, so this runs ahead of
        // setContentView.
        super.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_layout);
        Intent intent = getIntent();
        if (intent != null) {
            sessionType = intent.getIntExtra("session_type", 2);
        }
        splashController = new SplashHandler(this);
        splashController.setSplashState(sessionType);
        splashController.setStateListener(new SplashScreenController.SplashStateListener() {

            @Override
            public void onSplashReady() {
                closeActivity();
            }
        });
        splashController.startFetch();
        // First check at 2000 ms; tryClose then reschedules itself in 1000 ms steps, so a
        // controller ready at 3.5 s is caught at the 4 s check unless onSplashReady fires first.
        handler.postDelayed(new CloseCheckRunnable(this), 2000);
    }

    private void tryClose() {
        if (splashController.canGoNext()) {
            closeActivity();
        } else {
            handler.postDelayed(new CloseCheckRunnable(this), 1000);
        }
    }

    private void closeActivity() {
        LogUtils.logVerbose("AdvertisementLog", "SplashActivity closeActivity.");
        setResult(RESULT_OK);
        finish();
        // Called after finish to set the exit animation: the splash slides out to the right while
        // the screen beneath holds still.
        this.overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded so onPause and onStop can log how long the splash stayed in the foreground.
        resumeTime = System.currentTimeMillis();
        LogUtils.logVerbose("AdvertisementLog", "SplashActivity onResume.");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.logVerbose("AdvertisementLog",
                            "SplashActivity onStop." + (System.currentTimeMillis() - resumeTime) +
                                    "ms.");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.logVerbose("AdvertisementLog",
                            "SplashActivity onPause." + (System.currentTimeMillis() - resumeTime) +
                                    "ms.");
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.
                                                                                      id.fragment_container1);
        // Gives the splash fragment a chance to react before the default back handling finishes
        // the activity.
        if (fragment instanceof SplashFragment) {
            ((SplashFragment) fragment).handleBackPress();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any CloseCheckRunnable still queued so no check runs after destroy.
        handler.removeCallbacksAndMessages(null);
        splashController.reset();
    }

    /**
     * Static with a weak reference so a queued check does not keep a finished activity reachable;
     * once the activity is collected the check does nothing.
     */
    static class CloseCheckRunnable implements Runnable {

        private WeakReference<SplashActivity> activityRef;

        private CloseCheckRunnable(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (activityRef != null) {
                SplashActivity splashActivity = activityRef.get();
                if (splashActivity != null) {
                    splashActivity.tryClose();
                }
            }
        }
    }

    public static void startSplash(Activity startActivity) {
        Intent intent = new Intent(startActivity, SplashActivity.class);
        intent.putExtra("session_type", 0);
        startActivity.startActivityForResult(intent, 1);
        // Passing 0 for both animations turns off the transition when the splash opens.
        startActivity.overridePendingTransition(0, 0);
    }

    public static void startSplashDefault(Activity startActivity) {
        Intent intent = new Intent(startActivity, SplashActivity.class);
        intent.putExtra("session_type", 2);
        startActivity.startActivityForResult(intent, 1);
        startActivity.overridePendingTransition(0, 0);
    }
}
