/*
 * Passes a tap on the forgot-password link to the password listener that LoginViewPassword holds,
 * read at tap time.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

/** The password page's "forgot password" link. */
public class ForgetClickListener implements View.OnClickListener {
    private final LoginViewPassword view;

    public ForgetClickListener(LoginViewPassword view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap is ignored.
        if (LoginViewPassword.getPasswordListener(view) != null) {
            LoginViewPassword.getPasswordListener(view).onForgetPassword();
        }
    }
}
