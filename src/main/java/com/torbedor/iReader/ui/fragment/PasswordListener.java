package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.account.Login.ui.PasswordViewListener;

/** The login screen's password page: "forgot password" opens the reset page. */
public class PasswordListener implements PasswordViewListener {
    private final LoginFragment fragment;

    public PasswordListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onForgetPassword() {
        if (fragment.mPresenter != null) {
            fragment.mPresenter.openForgetPassword();
        }
    }
}
