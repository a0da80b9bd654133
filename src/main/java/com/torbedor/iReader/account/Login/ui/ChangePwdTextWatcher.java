/*
 * Enables or disables the change-password page's submit button from the view's input check after
 * every edit of a watched field; the other two callbacks do nothing.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Both password fields of the change-password page: the submit button follows the input. */
public class ChangePwdTextWatcher implements TextWatcher {
    private final LoginViewChangePwdByPwd view;

    public ChangePwdTextWatcher(LoginViewChangePwdByPwd view) {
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
        // Runs after each change, whether typed, pasted or deleted, so the button always matches
        // the current input.
        LoginViewChangePwdByPwd.getSubmitButton(view).setEnabled(LoginViewChangePwdByPwd.isInputValid(view));
    }
}
