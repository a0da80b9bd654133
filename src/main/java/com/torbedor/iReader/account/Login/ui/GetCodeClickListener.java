/*
 * Handles the get-code click; nothing happens unless the phone check passes and a code listener is
 * set.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

/** "Get code": asks for a text-message code for the typed phone number. */
public class GetCodeClickListener implements View.OnClickListener {
    private final LoginViewPcode view;

    public GetCodeClickListener(LoginViewPcode view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (LoginViewPcode.checkPhoneValid(view) && LoginViewPcode.getPcodeListener(view) != null) {
            // With the sent flag set, PcodePhoneWatcher stops re-enabling the get-code control
            // when the phone number is edited later.
            LoginViewPcode.setCodeSent(view, true);
            LoginViewPcode.getGetCodeView(view).setEnabled(false);
            LoginViewPcode.getPcodeListener(view).onCodeRequested(view.getPhoneNumber(), false);
        }
    }
}
