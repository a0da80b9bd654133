/*
 * On a click, hands the password input's text to the set-password view's listener, but only when
 * the view's password check passes and a listener is set.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

/** The set-password page's submit. */
public class SetPwdSubmitClickListener implements View.OnClickListener {
    private final LoginViewSetPwd view;

    public SetPwdSubmitClickListener(LoginViewSetPwd view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (LoginViewSetPwd.checkPasswordValid(view) && LoginViewSetPwd.getListener(view) != null) {
            LoginViewSetPwd.getListener(view).onPasswordSubmitted(LoginViewSetPwd.getPasswordInput(view).getText());
        }
    }
}
