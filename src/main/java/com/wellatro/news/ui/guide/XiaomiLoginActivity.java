/*
 * Runs a re-login screen whose two request paths share loginListener. The login button starts a
 * helper token fetch, and backing out with request_position "cookieRefresh" starts a guest login.
 * loginListener sends code 0 to onLoginSuccess and any other code to onLoginFailed. currentRequest
 * holds the request in flight, so failure handling can tell guest from non-guest and read its
 * error code. Success compares the current user with the one captured in onCreate to choose a
 * changed-account result, a launch to home for guests, or a plain OK. The static loginCallback is
 * notified once per outcome, guarded by callbackDone, and is cleared in onDestroy.
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.AppInfoHelper;
import unnamed.DeviceIdentity;
import unnamed.EntranceType;
import unnamed.GuestLoginHandler;
import unnamed.LocationUtils;
import unnamed.LogUtils;
import unnamed.LoginFlowHandler;
import unnamed.LoginFlowListener;
import unnamed.NightModeSettings;
import unnamed.PrefsStore;
import unnamed.RealtimeLog;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.XiaomiLoginHelper;

/**
 * Intended as re-login page when account has some problem.
 */
public class XiaomiLoginActivity extends Activity {
    private static final String TAG = XiaomiLoginActivity.class.getSimpleName();

    /**
     * Static, so it is shared by all instances of this activity; it is notified through onFinished
     * or onResultIntent and nulled in onDestroy.
     */
    private static LoginFlowListener loginCallback;
    private LoginFlowHandler currentRequest = null;
    protected long resumeTimeMillis = 0;
    Handler handler = new Handler();
    private String profileSource = "profile";

    String guestToken = null;
    /**
     * Guest login attempts left: each attempt decrements it, and at zero a toast is shown instead
     * of another request.
     */
    int guestRetryCount = 5;
    LinearLayout loginButton;
    protected String pageName = "undefined";
    protected int pageId = 0;
    /**
     * Snapshot of the user when the screen opened, compared by userId when a login succeeds.
     */
    private UserInfo initialAccount = null;
    private String requestPosition = null;
    /**
     * Keeps loginCallback from firing twice for one outcome; it is reset on back press and
     * destroy.
     */
    private boolean callbackDone = false;

    @Override
    protected void onCreate(Bundle bundle) {
        pageName = "uiXiaomiLogin";
        pageId = 63;
        super.onCreate(bundle);

        if (NightModeSettings.getInstance().isNightMode()) {
            setContentView(R.layout.xiaomi_login_layout_night);
        } else {
            setContentView(R.layout.xiaomi_login_layout);
        }

        Window window = this.getWindow(); // 得到当前activit的Window对象。
        WindowManager.LayoutParams apDm = window.getAttributes(); // 得到窗口属性。
        // Overrides the window size the theme gives so the screen fills the display.
        apDm.height = WindowManager.LayoutParams.MATCH_PARENT;
        apDm.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(apDm);        // 设置窗口属性。

        callbackDone = false;
        initialAccount = UserManager.getInstance().getCurrentUser();
        ActionReporter.reportPageView(pageId, null);

        Intent intent = this.getIntent();
        if (intent != null) {
            // request_position decides the guest fallback on back press and the source attached to
            // login reports.
            requestPosition = intent.getStringExtra("request_position");
        }

        initViews();
    }

    private void initViews() {
        TextView textView = (TextView) this.findViewById(R.id.title);
        textView.setText("重新进行授权登录");

        loginButton = (LinearLayout) this.findViewById(R.id.btnXiaomiLogin);
    }

    public void onCancel(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
        AnalyticsReporter.pageStart(pageName);
        AnalyticsReporter.resumeAllTracking(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsReporter.pageEnd(pageName);
        AnalyticsReporter.pauseAllTracking(this);
        reportDuration(getDurationSeconds());
    }

    protected long getDurationSeconds() {
        long currentTime = System.currentTimeMillis();
        // Integer division truncates: resumed at 10,000 ms and paused at 12,500 ms gives 2
        // seconds. Resetting the start time keeps a second call from counting the same span again.
        long timeLengthInSeconds = (currentTime - resumeTimeMillis) / 1000;
        resumeTimeMillis = currentTime;
        return timeLengthInSeconds;
    }

    protected void reportDuration(long c) {
        // Visits under one second (0) and values that do not fit an int are dropped before the
        // cast.
        if (c > 0 && c < Integer.MAX_VALUE) {
            ActionReporter.reportCountEvent(pageId, (int) c);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Detaching the callback keeps a late result from the abandoned request from reaching
        // loginListener.
        if (currentRequest != null) { //Re-login request
            currentRequest.setCallback(null);
            currentRequest = null;
        }
        setResult(RESULT_CANCELED);
        // The check ignores case; the guest request is started as the activity closes.
        if ("cookieRefresh".equalsIgnoreCase(requestPosition)) {
            loginAsGuest();
        }
        // onFinished fires only if success or failure has not already notified the callback.
        if (loginCallback != null && !callbackDone) {
            loginCallback.onFinished();
        }
        callbackDone = false;
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginCallback != null) {
            loginCallback = null;
        }
        callbackDone = false;
        LogUtils.logVerbose(TAG, "onDestrory");
    }

    private void uploadDeviceInfo() {
        // App info is gathered and sent through RealtimeLog on a background thread, off the UI
        // thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                String appInfo = AppInfoHelper.getAppInfo();
                RealtimeLog realtimeLog = new RealtimeLog(null);
                realtimeLog.reportAppInfo(appInfo);
                realtimeLog.send();
                return null;
            }
        }.execute();
    }

    public void onXiaomiLogin(View v) {
        XiaomiLoginHelper xhr = new XiaomiLoginHelper(this);
        // The callback is attached before the fetch starts. The request is kept in currentRequest
        // so back press and failure handling can reach it.
        xhr.setCallback(loginListener);
        xhr.retryFetchToken();
        currentRequest = xhr;
        AnalyticsReporter.reportLogin(XiaomiLoginActivity.this, "xiaomi", TAG);
        // withLoginSource(null) yields null or a new ContentValues holding the entry position.
        ActionReporter.reportLogin(5, 22, 0, withLoginSource(null));
    }

    private void loginAsGuest() {
        //get guide token
        if (TextUtils.isEmpty(guestToken)) {
            // Filled only while empty, so retries reuse the first value.
            guestToken = LocationUtils.getWeatherCityId(this);
        }

        // With five attempts, the back-press call plus four retries use them all; a sixth call
        // shows the toast.
        if (guestRetryCount > 0) {
            GuestLoginHandler r = new GuestLoginHandler(this);
            r.setCallback(loginListener);

            if (!TextUtils.isEmpty(guestToken)) {
                r.setGuideToken(guestToken);
            }
            r.startGuestLogin(false);
            currentRequest = r;
            --guestRetryCount;
        } else {
            Toast.makeText(this, "游客身份申请失败，请检查网络设置", Toast.LENGTH_LONG).show();
        }
    }

    private void onLoginSuccess() {
        UserInfo account = UserManager.getInstance().getCurrentUser();
        // The userId comparison decides whether a different account is now logged in.
        boolean accountChanged = (account.userId != initialAccount.userId);
        if (accountChanged) {
            UserInfo.clearCache();
            HipuApplication.getInstance().userChanged = true;
            PrefsStore.putBoolean("login_finished", true);
            HipuApplication.getInstance().refreshUserData();
            // A guest login that changed the account goes straight home and returns early, so it
            // skips the result and the callback below.
            if (currentRequest instanceof GuestLoginHandler) {
                uploadAndLaunchHome();
                return;
            } else {
                Intent result = new Intent();
                // Callers read the AccountChanged extra to learn that a different user is now
                // logged in.
                result.putExtra("AccountChanged", true);
                setResult(RESULT_OK, result);
            }

        } else {
            LogUtils.logInfo(TAG, "bind guest success");
            DeviceIdentity.checkGuestId(account.userId);
            setResult(RESULT_OK);
        }
        if (loginCallback != null && !callbackDone) {
            // The callback receives a null intent; callbackDone then stops a later back press from
            // also calling onFinished.
            loginCallback.onResultIntent(null);
            callbackDone = true;
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    private void uploadAndLaunchHome() {
        uploadDeviceInfo();
        launchHomeScreen();
    }

    private void onLoginFailed() {
        // With no request held (cleared on back press or while a retry waits), the failure is
        // ignored.
        if (currentRequest != null) {
            if (currentRequest instanceof GuestLoginHandler) {
                retryGuestLogin(); //retry login as guest
            } else {
                int e = currentRequest.getErrorCode();
                // Only codes 30 and 31 show the incorrect-password toast; any other code goes to
                // the callback without a message.
                if (e == 30
                        || e == 31) {
                    ToastUtil.showToast(R.string.error_incorrect_password, false);
                }
                if (loginCallback != null && !callbackDone) {
                    loginCallback.onFinished();
                    callbackDone = true;
                }
            }
        }
    }

    private void retryGuestLogin() {
        if (currentRequest != null) {
            int e = currentRequest.getErrorCode();
            // Codes 32 and 30 clear the stored guest identity before the retry.
            if (e == 32
                    || e == 30) {
                DeviceIdentity.clearGuest();
            }
            // Cleared so that failures arriving during the one-second wait are ignored.
            currentRequest = null;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginAsGuest();
                }
            }, 1000);
        }
    }

    private void launchHomeScreen() {
        LogUtils.logVerbose("AdvertisementLog", "launchHomeScreen");
        {
            UserInfo account = UserManager.getInstance().getCurrentUser();
            // With a negative userId nothing is launched, and this activity stays open because
            // onLoginSuccess has already returned.
            if (account.userId < 0) {
                Log.d(TAG, "launchHomeScreen:return ");
                return;
            }
        }

        ActionReporter.reportPageView(6, null);
        LocationUtils.requestLocation();

        Intent intent = new Intent(this, NavibarHomeActivity.class);
        // CLEAR_TOP reuses an existing home activity in the task and removes the activities above
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down);
    }

    private ContentValues withLoginSource(ContentValues values) {
        // A missing or unknown position returns null, so the report carries no login source.
        if (requestPosition == null
                || EntranceType.UNKNOW.toString().equalsIgnoreCase(requestPosition)) {
            return null;
        }
        if (values == null) {
            values = new ContentValues();
        }
        values.put("startloginfrom", requestPosition);
        return values;
    }

    private LoginFlowHandler.ResultCallback loginListener = new LoginFlowHandler.ResultCallback() {
        @Override
        public void onResult(int code) {
            // Runs for every outcome before the result code is checked; code 0 means success.
            HipuApplication.getInstance().onLoginRequestFinished();
            if (code == 0) {
                onLoginSuccess();
            } else {
                onLoginFailed();
            }
        }
    };
}
