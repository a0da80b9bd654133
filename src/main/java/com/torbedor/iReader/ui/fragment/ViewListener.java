/*
 * Forwards the login screen's code request, with the phone number and voice flag, to the login
 * presenter. It mirrors ForgetViewListener for the login page.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.account.Login.ui.LoginViewListener;

/** The login screen's code page asks for a code. */
public class ViewListener implements LoginViewListener {
    private final LoginFragment fragment;

    public ViewListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCodeRequested(String phone, boolean voice) {
        // Ignored when no presenter is set.
        if (fragment.mPresenter != null) {
            fragment.mPresenter.requestCode(phone, voice);
        }
    }
}
