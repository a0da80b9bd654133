package com.torbedor.iReader.ui.fragment;

import android.view.View;

/** "Phone lost": the identify page gives way to logging in with the account and its password. */
public class PhoneLostClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    public PhoneLostClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mPresenter != null) {
            fragment.mPresenter.openForgetPassword();
        }
    }
}
