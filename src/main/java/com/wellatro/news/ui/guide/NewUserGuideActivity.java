package com.wellatro.news.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.util.Log;

import com.wellatro.ad.ui.splash.SplashActivity;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.SplashInterestActivity;

import unnamed.AccountManager2;
import unnamed.LaunchTimer;
import unnamed.GuideFragment;
import unnamed.GuestLoginHandler;
import unnamed.LoginFlowHandler;
import unnamed.Logger;
import unnamed.PerfTracker;
import unnamed.TipManager;

public class NewUserGuideActivity extends HipuBaseAppCompatActivity {

    private GuideFragment guideFragment = null;
    private Fragment currentFragment = null;
    private FragmentManager fragmentManager;
    String loadingText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v("AdvertisementLog", "UserGuideActivity onCreate");
        // The launch time and the enable flags are set before super.onCreate, so the base class
        // sees them while it runs.
        LaunchTimer.setLaunchTime(System.currentTimeMillis());
        enableLaunchCheck = false;
        enableAutoTrack = false;
        super.onCreate(savedInstanceState);
        PerfTracker.mark("launch_totaltime", new String[]{"user_guide_oncreate"});
        PerfTracker.start("launch_totaltime");
        // When a launcher tap reaches this activity while it is not the task root, it just
        // finishes, so the existing task is resumed instead of starting the guide again.
        if (isLaunchIntent(getIntent())) {
            finish();
        } else {
            pageName = "uiUserGuide";
            pageType = 6;
            TipManager.getInstance().incrementAppRunTimes();   // one more start of the app (the first runs offer the splash interest)
            setContentView(R.layout.guide_layout);
            showDefaultPage(true);
            restartLaunch();
        }
    }

    // Launcher start while this activity is not the root of its task
    private boolean isLaunchIntent(Intent intent) {
        // A null intent or task-root status means this is not treated as a duplicate launch.
        return !(intent == null || isTaskRoot()) && (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(intent.getAction()));
    }

    public void showChooseLoginPage() {
    }

    public void showDefaultPage(boolean showProgress) {
        fragmentManager = getSupportFragmentManager();
        guideFragment = new GuideFragment();
        try {
            // Committing now lets showLoading run on an attached fragment. State loss is allowed,
            // and an IllegalStateException is logged rather than thrown.
            fragmentManager.beginTransaction().add(R.id.fragment_container1, guideFragment).commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger.log(tag, String.valueOf(e.getMessage()));
        }
        // guideFragment was just assigned, so it is non-null even if the commit threw.
        if (showProgress && (guideFragment != null)) {
            guideFragment.showLoading();
        }
    }

    public void showSplashAd() {
        SplashActivity.startSplash(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The splash ad (request 1 of SplashActivity) is over, shown or not: home comes next.
        if (requestCode == 1) {
            tryToLaunchHomeActivity();
        }
    }

    public void showLoggingInState() {
        if (guideFragment != null && (guideFragment instanceof GuideFragment)) {
            guideFragment.setLoggingIn(true);
            guideFragment.showMessage(loadingText, 0, true);
            // Each call shows the current text and then adds "..", so the dots grow with every
            // call. loadingText starts empty, so the first call shows nothing and the next shows
            // "..".
            loadingText = loadingText + "..";
        }
    }

    /**
     * failReason is a string resource id passed to getString.
     */
    public void showLoginFailed(int failReason) {
        if (guideFragment != null) {
            guideFragment.setLoggingIn(false);
            guideFragment.showMessage(getString(failReason), 0, false);
        }
    }

    public void launchNavibar() {
    }

    public void showNetworkConnectingWarning() {

    }

    public void launchNewsActivity(String guideTarget) {
        Intent intent = new Intent(this, NewsActivity.class);
        intent.putExtra("docid", guideTarget);
        intent.putExtra("source_type", 11);
        startActivity(intent);
        // The guide finishes after starting NewsActivity, so pressing back does not return to it.
        finish();
    }

    public void launchActivity(Intent intent) {
    }

    public void launchSplashInterestActivity() {
        startActivity(new Intent(this, SplashInterestActivity.class));
    }

    // Called by the welcome page once the account exists: open home and close the guide.
    public void tryToLaunchHomeActivity() {
        startActivity(new Intent(this, NavibarHomeActivity.class));
        finish();
    }

    // Creates the guest account (also the welcome page's tap-to-retry): home once it exists, else the failure shows.
    public void retryCreateGuest() {
        showLoggingInState();
        GuestLoginHandler handler = new GuestLoginHandler(this);
        handler.setCallback(new LoginFlowHandler.ResultCallback() {
            @Override
            public void onResult(int errorCode) {
                if (errorCode == 0) {
                    tryToLaunchHomeActivity();
                } else {
                    showLoginFailed(R.string.start_screen_try_again);
                }
            }
        });
        handler.startGuestLogin(true);
    }

    // Tap-to-retry after a start error: go home when an account exists, else retry the account.
    public void restartLaunch() {
        if (AccountManager2.getInstance().hasAccount()) {
            // A returning user sees the splash ad first, unless it is switched off.
            if (guideFragment != null && guideFragment.canShowSplashScreen()) {
                showSplashAd();
            } else {
                tryToLaunchHomeActivity();
            }
        } else {
            retryCreateGuest();
        }
    }
}
