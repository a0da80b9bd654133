package com.torbedor.iReader.account.Login.ui;

import android.view.View;

/** A password field of the change-password page marks its row while it has the focus. */
public class ChangePwdFocusListener implements View.OnFocusChangeListener {
    private final LoginViewChangePwdByPwd view;

    public ChangePwdFocusListener(LoginViewChangePwdByPwd view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getParent() instanceof View) {
            ((View) v.getParent()).setSelected(hasFocus);
        }
    }
}
