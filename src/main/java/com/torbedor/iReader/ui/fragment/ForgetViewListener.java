/*
 * Forwards the forgotten-password page's code request, with the phone number and voice flag
 * unchanged, to the page's presenter.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.account.Login.ui.LoginViewListener;

/** The forgotten-password page asks for a code. */
public class ForgetViewListener implements LoginViewListener {
    private final LoginForgetpwdFragment fragment;

    public ForgetViewListener(LoginForgetpwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCodeRequested(String phone, boolean voice) {
        // A request made while the presenter is null is dropped.
        if (fragment.mPresenter != null) {
            fragment.mPresenter.requestCode(phone, voice);
        }
    }
}
