package com.torbedor.iReader.account.Login.ui;

/** What the login screen does for its password page. */
public interface PasswordViewListener extends PasswordSwitchListener {
}
