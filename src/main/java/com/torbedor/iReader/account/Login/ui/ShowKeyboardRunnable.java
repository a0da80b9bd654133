package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** Brings up the keyboard for the set-password field once the page is on screen. */
public class ShowKeyboardRunnable implements Runnable {
    private final LoginViewSetPwd view;

    public ShowKeyboardRunnable(LoginViewSetPwd view) {
        this.view = view;
    }

    @Override
    public void run() {
        LoginViewSetPwd.getPasswordInput(view).getEditText().requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(LoginViewSetPwd.getPasswordInput(view).getEditText(), 0);
        }
    }
}
