/*
 * Callback delivering a credential pair as a key string and a token string.
 */
package com.torbedor.iReader.account.Login.ui;

public interface CredentialsCallback {
    void onCredentials(String key, String token);
}
