/*
 * Forwards the change-password page's old and new password, in that order, to the login screen's
 * presenter, which does the change.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.account.Login.ui.ChangePwdListener;

/** The login screen's change-password page submits the old and new password. */
public class LoginChangePwdListener implements ChangePwdListener {
    private final LoginFragment fragment;

    public LoginChangePwdListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPasswordChangeSubmitted(String oldPassword, String newPassword) {
        // Without a presenter the submission is dropped, and no error is shown here.
        if (fragment.mPresenter != null) {
            fragment.mPresenter.changePassword(oldPassword, newPassword);
        }
    }
}
