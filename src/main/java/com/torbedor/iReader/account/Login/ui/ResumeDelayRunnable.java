package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.account.Account;

/**
 * Runs a while after the login screen came back from the host's login page: if the host has
 * logged the user in by then, the login is finished; otherwise the screen stays.
 */
public class ResumeDelayRunnable implements Runnable {

    public final LoginActivity activity;

    public ResumeDelayRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && Account.getInstance().isLogin()) {
            activity.onLoginFinished(true);
        }
    }
}
