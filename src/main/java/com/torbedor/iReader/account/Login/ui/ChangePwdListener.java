package com.torbedor.iReader.account.Login.ui;

/** The change-password page's submit. */
public interface ChangePwdListener {
    void onPasswordChangeSubmitted(String oldPassword, String newPassword);
}
