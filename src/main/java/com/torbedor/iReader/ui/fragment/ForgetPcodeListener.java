/*
 * Adapts the generic login callback to the forgotten-password flow. The name and password
 * arguments are passed on as phone and code to checkCode, and the login type is ignored.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.account.Login.ui.LoginListener;
import com.torbedor.iReader.account.LoginType;

/** The forgotten-password page's submit: the server checks the phone and its code. */
public class ForgetPcodeListener implements LoginListener {
    private final LoginForgetpwdFragment fragment;

    public ForgetPcodeListener(LoginForgetpwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginRequested(LoginType type, String name, String password) {
        // Nothing happens while the page has no presenter.
        if (fragment.mPresenter != null) {
            fragment.mPresenter.checkCode(name, password);
        }
    }
}
