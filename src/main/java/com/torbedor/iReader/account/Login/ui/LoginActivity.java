/*
 * Hosts the login flow in a full-screen fragment container and turns the login outcome into an
 * activity result and broadcasts. onCreate reads the launch extras (who opened the screen, for
 * what, and extra data) and records the current user name. It then announces an account request,
 * registers a receiver at the highest priority for the login-finished message, and starts
 * LoginFragment with the same extras. The LoginStateListener callbacks onLoginFinished and
 * onLoginDismissed both end in finishWithResult. That method sets the result, may refresh the
 * shelf cache, closes the screen and broadcasts "action_login". The receiver is unregistered again
 * in onDestroy.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.Entrance.ModuleBinder;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.model.LoginBroadReceiver;
import com.torbedor.iReader.account.LauncherSource;
import com.torbedor.iReader.account.LauncherTarget;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.LoginFragment;
import com.torbedor.iReader.ui.fragment.base.FragmentContainer2;

import java.io.Serializable;

import unnamed.AccountSessionManager;
import unnamed.ShelfCacheManager;

/**
 * Login Guide
 */
@NBSInstrumented
public class LoginActivity extends ActivityBase implements LoginBroadReceiver.LoginStateListener {

    /**
     * Intent extra keys. EXTRA_LAUNCHER_BY and EXTRA_LAUNCHER_FOR carry Serializable
     * LauncherSource and LauncherTarget values that onCreate casts back. EXTRA_LAUNCHER_BY and
     * EXTRA_DATA are also echoed in the RESULT_OK intent.
     */
    public static final String EXTRA_LAUNCHER_BY = "LauncherBy";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_LAUNCHER_FOR = "LauncherFor";
    public static final String EXTRA_LOGIN_PHONE_NUM = "LoginPhoneNum";
    public static final String EXTRA_LOGIN_USER_NAME = "LoginUserName";

    /**
     * Broadcast action sent once from onCreate and limited to this app's package through
     * setPackage.
     */
    public static final String ACTION_ACCOUNT_REQUEST = "com.torbedor.request.account";
    public NBSTraceUnit _nbs_trace;
    public FrameLayout mRootView;
    public String mData;
    public String mOriginalUserName;
    public LauncherSource mLauncherBy;
    public LauncherTarget mLauncherFor;
    /**
     * Outcome last passed to finishWithResult; it is sent as the isLogin extra of each
     * action_login broadcast.
     */
    public boolean mLoggedIn;
    /**
     * Set in onPause so that onResume can tell a return to the screen apart from its first resume.
     */
    public boolean mPaused = false;
    public LoginBroadReceiver mReceiver;

    /**
     * Result code used instead of RESULT_CANCELED when a login launched from LauncherSource.ORDER
     * does not succeed.
     */
    public static final int RESULT_ORDER = 2;

    /**
     * Read from the launch extras and passed on unchanged in each action_login broadcast.
     */
    public String mExtra;
    /**
     * Broadcasts the current mLoggedIn and mExtra as action_login, so listeners hear the outcome
     * even when the screen closes through a plain finish(). It then plays the slide-out-to-bottom
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        if (mLoggedIn) {
            AccountSessionManager.getInstance().clearSession();
        }
        Intent intent = new Intent("action_login");
        intent.putExtra("isLogin", mLoggedIn);
        intent.putExtra("", mExtra);
        sendBroadcast(intent);
        Util.overridePendingTransition(this, 0, R.anim.push_bottom_out);
    }

    /**
     * 设置登录结果返回
     */
    private void finishWithResult(boolean ret, boolean requireReopenCloud) {
   	 // The receiver is asked to abort the current broadcast first. Any exception is only logged,
   	 // so setting the result and closing still go ahead.
   	 try {
			mReceiver.abortBroadcastImp();
		} catch (Exception e) {
			LOG.e(e);
		}
        if (ret) {
            // On success, a Cloud launch opens the cloud module instead of setting a result. Every
            // other source gets RESULT_OK carrying the launcher source and mData, and a SwitchUser
            // launch also sets the app-wide switch-user flag.
            if (mLauncherBy == LauncherSource.Cloud) {
                ModuleBinder.openCloud(this);
            } else {
                if(mLauncherBy == LauncherSource.SwitchUser) {
                    APP.setSwitchUser(true);
                }

                Intent data = new Intent();
                data.putExtra(EXTRA_LAUNCHER_BY, mLauncherBy);
                data.putExtra(EXTRA_DATA, mData);
                setResult(RESULT_OK, data);
            }
            // The shelf cache is refreshed only when the user name differs from the one captured
            // in onCreate. A null captured name always triggers the refresh.
            if (mOriginalUserName == null || !mOriginalUserName.equals(Account.getInstance().getUserName())) {
                ShelfCacheManager.getInstance().refresh(mLauncherBy);
            }
        }else {
            // A failed ORDER launch returns RESULT_ORDER (2); every other failure returns
            // RESULT_CANCELED.
            if (mLauncherBy == LauncherSource.ORDER) {
                setResult(RESULT_ORDER);
            } else {
                setResult(RESULT_CANCELED);
            }
        }
        mLoggedIn = ret;
        // super.finish() is called directly, so the overridden finish() above does not run here.
        // The slide-right animation and the action_login broadcast below take its place.
        super.finish();
        Util.overridePendingTransition(this, 0, R.anim.push_right_out);
        Intent intent = new Intent("action_login");
        intent.putExtra("isLogin", mLoggedIn);
        intent.putExtra("", mExtra);
        sendBroadcast(intent);
        // Logs a launchLogin.Result behavior event whose value is "1" for success and "0" for
        // failure.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("", ret ? "1" : "0");
        BEvent.event("launchLogin.Result", map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(LoginActivity.class.getName());
        super.onCreate(savedInstanceState);
        
        mRootView = new FragmentContainer2(this);
        mRootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mRootView);

        // When the intent has no extras at all, the launcher fields stay null and the Unknow/LOGIN
        // defaults are not applied. Those defaults cover only a bundle that lacks the key.
        // LoginFragment.newInstance then receives the same possibly-null bundle.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mData = bundle.getString(EXTRA_DATA);
            Serializable by = bundle.getSerializable(EXTRA_LAUNCHER_BY);
            Serializable fr = bundle.getSerializable(EXTRA_LAUNCHER_FOR);
            mLauncherBy = (by == null) ? LauncherSource.Unknow : (LauncherSource) by;
            mLauncherFor = (fr == null) ? LauncherTarget.LOGIN : (LauncherTarget) fr;
            mExtra = bundle.getString("");
        }

        // Captured before any login happens, so finishWithResult can tell whether the signed-in
        // user changed.
        mOriginalUserName = Account.getInstance().getUserName();

        Intent intent = new Intent();
        intent.setAction(ACTION_ACCOUNT_REQUEST);
        intent.setPackage(APP.getPackageName());
        sendBroadcast(intent);

        mRootView.setOnClickListener(new LoginRootClickListener(this));

        // 注册动态页面Receiver
        mReceiver = new LoginBroadReceiver(this);

        IntentFilter intentFilter = new IntentFilter("MSG_NOTIFIY_LOGIN_FINISH");
        // Integer.MAX_VALUE is the highest priority a filter can take, so this receiver is ordered
        // first for MSG_NOTIFIY_LOGIN_FINISH.
        intentFilter.setPriority(Integer.MAX_VALUE);
        ActionManager.registerBroadcastReceiver(mReceiver,
                intentFilter);

        // the page the screen was opened for (LauncherFor): login, change password or bind phone
        getCoverFragmentManager().startFragment(LoginFragment.newInstance(bundle), mRootView);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate through the same ActionManager.
        ActionManager.unregisterBroadcastReceiver(mReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LoginActivity.class.getName());
        super.onResume();
        if(mPaused){
            mPaused = true;
            // On a return after a pause, ResumeDelayRunnable is posted on the activity handler to
            // run 3000 ms (3 s) later.
            getHandler().postDelayed(new ResumeDelayRunnable(this), 3000);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onLoginFinished(boolean isLogin) {
        // Both callbacks funnel into finishWithResult with the same outcome flag. They differ only
        // in the second argument: true here, false on dismiss.
        finishWithResult(isLogin, true);
    }

    @Override
    public void onLoginDismissed(boolean isLogin) {
    	finishWithResult(isLogin, false);
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The restart, start and stop overrides only wrap the base calls with performance-tracing
        // hooks.
        NBSAppInstrumentation.activityRestartBeginIns(LoginActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LoginActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LoginActivity.class.getName());
        super.onStop();
    }
}
