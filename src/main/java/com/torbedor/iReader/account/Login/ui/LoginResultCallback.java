/*
 * Callback delivering user info text together with an int error code.
 */
package com.torbedor.iReader.account.Login.ui;

public interface LoginResultCallback {
    void onResult(String userInfo, int errorCode);
}
