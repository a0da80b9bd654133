package com.torbedor.iReader.account.Login.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** The code field of the code page: submit is enabled once a valid number and a code are in. */
public class PcodeCodeWatcher implements TextWatcher {
    private final LoginViewPcode view;

    public PcodeCodeWatcher(LoginViewPcode view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        LoginViewPcode.getSubmitButton(view).setEnabled(LoginViewPcode.checkPhoneValid(view) && LoginViewPcode.checkCodeFilled(view));
    }
}
