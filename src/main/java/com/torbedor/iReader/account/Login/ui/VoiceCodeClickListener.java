package com.torbedor.iReader.account.Login.ui;

import android.view.View;

/** "Voice code": asks for the code to be read out by a call to the typed phone number. */
public class VoiceCodeClickListener implements View.OnClickListener {
    private final LoginViewPcode view;

    public VoiceCodeClickListener(LoginViewPcode view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (LoginViewPcode.checkPhoneValid(view) && LoginViewPcode.getPcodeListener(view) != null) {
            LoginViewPcode.getPcodeListener(view).onCodeRequested(view.getPhoneNumber(), true);
        }
    }
}
