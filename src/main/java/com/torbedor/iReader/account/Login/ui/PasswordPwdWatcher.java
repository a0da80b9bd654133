/*
 * After each edit of the password field, asks the password view to refresh its status, the same
 * call PasswordAccountWatcher makes, so an edit in either field re-evaluates the page.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** The password field of the password page: refreshes the submit button. */
public class PasswordPwdWatcher implements TextWatcher {
    private final LoginViewPassword view;

    public PasswordPwdWatcher(LoginViewPassword view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the after-change callback acts.
        LoginViewPassword.refreshViewStatus(view);
    }
}
