/*
 * After each edit of the set-password field, enables the submit button when the view's password
 * check passes and disables it when an edit makes the check fail.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** The set-password field: submit is enabled for a password of 8 characters or more. */
public class SetPwdTextWatcher implements TextWatcher {
    private final LoginViewSetPwd view;

    public SetPwdTextWatcher(LoginViewSetPwd view) {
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
        // SetPwdSubmitClickListener runs the same check again on click.
        LoginViewSetPwd.getSubmitButton(view).setEnabled(LoginViewSetPwd.checkPasswordValid(view));
    }
}
