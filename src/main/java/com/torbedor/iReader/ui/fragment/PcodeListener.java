package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.account.Login.ui.LoginListener;
import com.torbedor.iReader.account.LoginType;

/** The login screen's submit (code page or password page): the presenter logs in. */
public class PcodeListener implements LoginListener {
    private final LoginFragment fragment;

    public PcodeListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginRequested(LoginType type, String name, String password) {
        if (fragment.mPresenter != null) {
            fragment.mPresenter.login(type, name, password);
        }
    }
}
