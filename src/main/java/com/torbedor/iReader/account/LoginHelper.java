package com.torbedor.iReader.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torbedor.iReader.account.Login.ui.LoginActivity;

/**
 * Opens the login screen, and runs an action once the user is logged in (the screen reports
 * through the "action_login" broadcast).
 */
public class LoginHelper {

    public static void login(Activity activity) {
        login(activity, null);
    }

    public static void startLogin(Activity activity) {
        login(activity, null);
    }

    /** Opens the login screen; after a successful login, runs afterLogin (if any). */
    public static void login(Activity activity, final Runnable afterLogin) {
        if (activity == null) {
            return;
        }
        if (afterLogin != null) {
            final Context app = activity.getApplicationContext();
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    app.unregisterReceiver(this);
                    if (intent.getBooleanExtra("isLogin", false)) {
                        afterLogin.run();
                    }
                }
            }, new IntentFilter("action_login"));
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /** Runs the action now when logged in, else after the user logs in. */
    public static void doAfterLogin(Activity activity, Runnable action) {
        if (Account.getInstance().isLogin()) {
            action.run();
        } else {
            login(activity, action);
        }
    }
}
