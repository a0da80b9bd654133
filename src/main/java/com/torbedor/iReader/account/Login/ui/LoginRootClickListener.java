package com.torbedor.iReader.account.Login.ui;

import android.view.View;

import com.torbedor.iReader.account.Account;

/** A tap on the empty area around the login screen closes it (the login is dismissed). */
public class LoginRootClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginRootClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLoginDismissed(Account.getInstance().isLogin());
    }
}
