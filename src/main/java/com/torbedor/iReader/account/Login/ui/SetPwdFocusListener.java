package com.torbedor.iReader.account.Login.ui;

import android.view.View;

/** The set-password field marks its row while it has the focus. */
public class SetPwdFocusListener implements View.OnFocusChangeListener {
    private final LoginViewSetPwd view;

    public SetPwdFocusListener(LoginViewSetPwd view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getParent() instanceof View) {
            ((View) v.getParent()).setSelected(hasFocus);
        }
    }
}
