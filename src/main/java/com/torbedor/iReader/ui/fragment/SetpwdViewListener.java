/*
 * Passes the password entered on the set-password page to the page's presenter, which handles
 * setting it.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.account.Login.ui.LoginViewSetPwd;

/** The set-password page submits the new password. */
public class SetpwdViewListener implements LoginViewSetPwd.SetPwdListener {
    private final LoginSetpwdFragment fragment;

    public SetpwdViewListener(LoginSetpwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPasswordSubmitted(String password) {
        // Dropped when the presenter is null.
        if (fragment.mPresenter != null) {
            fragment.mPresenter.setPassword(password);
        }
    }
}
