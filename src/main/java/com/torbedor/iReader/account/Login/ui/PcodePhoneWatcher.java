package com.torbedor.iReader.account.Login.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** The phone field of the code page: "get code" is enabled for a valid number while no code is on its way. */
public class PcodePhoneWatcher implements TextWatcher {
    private final LoginViewPcode view;

    public PcodePhoneWatcher(LoginViewPcode view) {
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
        boolean valid = LoginViewPcode.checkPhoneValid(view);
        if (!LoginViewPcode.isCodeSent(view)) {
            LoginViewPcode.getGetCodeView(view).setEnabled(valid);
        }
        LoginViewPcode.getSubmitButton(view).setEnabled(valid && LoginViewPcode.checkCodeFilled(view));
    }
}
