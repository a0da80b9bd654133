/*
 * An entry activity that reacts to Weixin login and auth results delivered through its base class
 * callbacks. Failures, cancels and unsupported versions show a toast, and the auth cases also
 * notify the static callback in WeixinListenerHolder with mState. On auth success it runs the
 * login through WeixinLoginHelper, stores the result, tracks it, notifies the callback and posts a
 * LoginDoneEvent. It stays registered on the default EventBus from onCreate to onDestroy and
 * finishes when a sticky WeixinLoginEvent arrives.
 */
package com.wellatro.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.wellatro.R;
import com.wellatro.share2.auth.wechat.BaseWXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger;
import unnamed.Logger2;
import unnamed.LoginDoneEvent;
import unnamed.ToastUtil;
import unnamed.WeixinListenerHolder;
import unnamed.WeixinLoginCallback;
import unnamed.WeixinLoginEvent;
import unnamed.WeixinLoginHelper;
import unnamed.WeixinLoginTracker;

public class WXEntryActivity extends BaseWXEntryActivity {
    /**
     * Set only in onAuthSuccess; onCreate finishes the activity while it is still false.
     */
    public boolean loginSuccess;

    @Override
    public void onWeixinNotInstalled() {
        ToastUtil.show(R.string.login_no_weixin, false);
    }

    @Override
    public void onWeixinVersionTooLow() {
        ToastUtil.show(R.string.weixin_old_update, false);
    }

    @Override
    public void onLoginCanceled() {
        ToastUtil.show(R.string.weixin_cancel, false);
    }

    @Override
    public void onLoginFailed() {
        ToastUtil.show(R.string.weixin_fail, true);
    }

    @Override
    public void onAuthUnsupported() {
        ToastUtil.show(R.string.weixin_old_update, false);

        // The callback is a shared static slot that may be empty, so each use is null-checked.
        WeixinLoginCallback listener = WeixinListenerHolder.callback;
        if (listener != null) {
            listener.onVersionTooLow(mState);
        }
    }

    @Override
    public void onAuthCanceled() {
        ToastUtil.show(R.string.weixin_cancel, false);

        WeixinLoginCallback listener = WeixinListenerHolder.callback;
        if (listener != null) {
            listener.onCancel(mState);
        }
    }

    @Override
    public void onAuthSuccess() {
        WeixinLoginHelper weixinLoginHelper = new WeixinLoginHelper(this);
        // The helper's result is stored, but tracking, the callback and the LoginDoneEvent below
        // run whether login returned true or false.
        loginSuccess = weixinLoginHelper.login();

        WeixinLoginTracker tracker = new WeixinLoginTracker();
        tracker.trackLogin();

        WeixinLoginCallback listener = WeixinListenerHolder.callback;
        if (listener != null) {
            listener.onSuccess(mState);
        }
        EventBus.getDefault().post(new LoginDoneEvent());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Debug lines are written only when the log level is 2 or lower.
        if (Logger.getLogLevel() <= 2) {
            Logger2.d("weixinlogin", "onCreate");
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Unless onAuthSuccess has already run on this instance, loginSuccess is false and the
        // activity finishes right away.
        if (!loginSuccess) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Logger.getLogLevel() <= 2) {
            Logger2.d("weixinlogin", "onNewIntent");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Logger.getLogLevel() <= 2) {
            Log.d("weixinlogin", "onDestroy");
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Being sticky, an event posted before registration is still delivered on registering in
     * onCreate, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WeixinLoginEvent event) {
        // Removing the sticky event keeps later registrations from receiving it and finishing at
        // once.
        EventBus.getDefault().removeStickyEvent(event); // remove event
        // Skips a second finish when the activity is already finishing, for example after onCreate
        // finished it.
        if (!this.isFinishing()) {
            finish();
        }
    }
}
