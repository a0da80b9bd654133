package com.torbedor.iReader.account.Login.ui;

/** The code page asks for a code to be sent to the phone (by text, or read out by a call). */
public interface LoginViewListener {
    void onCodeRequested(String phone, boolean voice);
}
