/*
 * On a click, passes LoginType.Password and the current text of the account and password inputs to
 * the password view's listener; with no listener set, the click does nothing.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;
import com.torbedor.iReader.account.LoginType;

/** The password page's submit: logs in with the typed account and password. */
public class PasswordSubmitClickListener implements View.OnClickListener {
    private final LoginViewPassword view;

    public PasswordSubmitClickListener(LoginViewPassword view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (LoginViewPassword.getListener(view) != null) {
            // Both texts are read when the click happens, so they hold whatever the fields contain
            // at that moment.
            LoginViewPassword.getListener(view).onLoginRequested(LoginType.Password,
                    LoginViewPassword.getAccountInput(view).getText(), LoginViewPassword.getPasswordInput(view).getText());
        }
    }
}
