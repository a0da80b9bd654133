/*
 * Turns login broadcasts into calls on a LoginStateListener. The needFinishAnimation extra chooses
 * onLoginFinished or onLoginDismissed, and the loginSuccess extra is passed through to the chosen
 * method.
 */
package com.torbedor.iReader.account.Login.model;

import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.idea.ActionObservable;

public class LoginBroadReceiver extends ActionObservable.ActionReceiver
{
    public static final String EXTRA_NEED_FINISH_ANIMATION = "needFinishAnimation";
    public static final String EXTRA_LOGIN_SUCCESS = "loginSuccess";
    public LoginStateListener listener;

    public LoginBroadReceiver(LoginStateListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // With a null listener, every broadcast does nothing.
        if (listener == null)
        {
            return;
        }
        // Missing extras read as false, so an intent that carries neither extra results in
        // onLoginDismissed(false).
        boolean isLoginSuccess = intent.getBooleanExtra(EXTRA_LOGIN_SUCCESS, false);
        boolean needFinishAnimation = intent.getBooleanExtra(EXTRA_NEED_FINISH_ANIMATION, false);
        if (needFinishAnimation)
        {
            listener.onLoginFinished(isLoginSuccess);
        }
        else
        {
            listener.onLoginDismissed(isLoginSuccess);
        }
    }

    /**
     * Action names for the login-finished and password-changed messages; this class defines only
     * their strings.
     */
    public static final String ACTION_LOGIN_FINISH = "MSG_NOTIFIY_LOGIN_FINISH";
    public static final String ACTION_CHANGE_PWD_SUCCESS = "MSG_NOTIFIY_CHANGE_PWD_SUCCESSS";

    public interface LoginStateListener
    {
        public void onLoginDismissed(boolean isLoginSuccess);

        public void onLoginFinished(boolean isLoginSuccess);
    }
}
