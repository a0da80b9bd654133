/*
 * Back-button handler for the forgotten-password page. A tap just calls the page's finish and has
 * no checks or state of its own.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

/** The forgotten-password page's back button closes the page. */
public class ForgetNavigationClickListener implements View.OnClickListener {
    private final LoginForgetpwdFragment fragment;

    public ForgetNavigationClickListener(LoginForgetpwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
