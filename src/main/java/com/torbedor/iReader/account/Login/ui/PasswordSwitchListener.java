package com.torbedor.iReader.account.Login.ui;

/** The password page's "forgot password" link. */
public interface PasswordSwitchListener {
    void onForgetPassword();
}
