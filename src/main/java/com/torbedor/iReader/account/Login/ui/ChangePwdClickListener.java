/*
 * Hands a tap on the change-password page's submit control to LoginViewChangePwdByPwd.submit,
 * which decides what submitting does.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

/** The change-password page's submit. */
public class ChangePwdClickListener implements View.OnClickListener {
    private final LoginViewChangePwdByPwd view;

    public ChangePwdClickListener(LoginViewChangePwdByPwd view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.submit();
    }
}
