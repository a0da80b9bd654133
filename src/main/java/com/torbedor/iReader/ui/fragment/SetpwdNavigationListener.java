package com.torbedor.iReader.ui.fragment;

import android.view.View;

/** The set-password page's back button closes the page. */
public class SetpwdNavigationListener implements View.OnClickListener {
    private final LoginSetpwdFragment fragment;

    public SetpwdNavigationListener(LoginSetpwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
