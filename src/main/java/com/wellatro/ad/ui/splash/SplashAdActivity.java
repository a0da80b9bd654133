/*
 * Shows one splash ad passed in the intent as a Serializable SplashAd under "splashConfig" and
 * finishes with RESULT_OK. A display interval is derived from the ad type and which media path is
 * set, and the ad itself is shown by a SplashFragment placed in fragment_container1. The activity
 * closes when that interval elapses or when the handler reports the splash ready, whichever comes
 * first, and closes at once when no interval applies.
 */
package com.wellatro.ad.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.LogUtils;
import unnamed.SplashAd;
import unnamed.SplashFragment;
import unnamed.SplashHandler;
import unnamed.SplashScreenController;

public class SplashAdActivity extends HipuBaseAppCompatActivity {

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_layout);
        Intent intent = getIntent();
        SplashAd splashAd = (SplashAd) intent.getSerializableExtra("splashConfig");
        // With the test extra set, the ad's raw duration is used uncapped and without checking any
        // media path.
        boolean forDebug = intent.getBooleanExtra("test", false);
        long displayInterval = 0L;
        if (splashAd != null) {
            if (forDebug) {
                displayInterval = splashAd.getDuration();
            } else {
                // Type 16 needs an image file and type 36 a video file to use displayDuration; any
                // other ad with a file path gets its duration capped at 3000 ms, so 5000 becomes
                // 3000 and 2000 stays 2000. An ad with no usable path keeps 0.
                if (splashAd.getAdType() == 16 && !TextUtils.isEmpty(splashAd.getFilePath())) {
                    displayInterval = splashAd.getDisplayDuration();
                } else if (splashAd.getAdType() == 36 && !TextUtils.isEmpty(splashAd.getVideoPath())) {
                    displayInterval = splashAd.getDisplayDuration();
                } else if (!TextUtils.isEmpty(splashAd.getFilePath())) {
                    long duration = splashAd.getDuration();
                    if (duration <= 3000L) {
                        displayInterval = duration;
                    } else {
                        displayInterval = 3000L;
                    }
                }
            }
            // A null ad or an interval of zero closes the splash right away.
            if (displayInterval > 0) {
                try {
                    SplashHandler splashController = new SplashHandler(this);
                    splashController.setStateListener(new SplashScreenController.SplashStateListener() {

                        @Override
                        public void onSplashReady() {
                            closeSplash();
                        }
                    });
                    SplashFragment fragment = SplashFragment.newInstance(splashAd, splashController, displayInterval);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container1, fragment).commit();

                    // Fallback timer with the same interval given to the fragment, so the activity
                    // finishes even if onSplashReady never fires.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            closeSplash();
                        }
                    }, displayInterval);
                } catch (IllegalStateException e) {
                    // An IllegalStateException from building or committing the fragment closes the
                    // splash instead of leaving an empty screen.
                    LogUtils.logError("AdvertisementLog", String.valueOf(e.getMessage()));
                    e.printStackTrace();
                    closeSplash();
                }
            }
        }
        // Also covers a null splashAd and a negative duration, both of which leave the interval at
        // or below zero.
        if (displayInterval <= 0) {
            closeSplash();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so the pending close timer cannot fire after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container1);
        if (fragment instanceof SplashFragment) {
            ((SplashFragment) fragment).handleBackPress();
        }
        super.onBackPressed();
    }

    private void closeSplash() {
        setResult(RESULT_OK);
        finish();
    }
}
