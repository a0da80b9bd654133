/*
 * No-argument callback invoked to signal a login action.
 */
package com.torbedor.iReader.account.Login.ui;

public interface LoginActionCallback {
    void onAction();
}
