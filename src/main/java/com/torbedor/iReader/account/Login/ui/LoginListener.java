package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.account.LoginType;

/** A login page's submit: the phone and code, or the account and password. */
public interface LoginListener {
    void onLoginRequested(LoginType type, String name, String password);
}
