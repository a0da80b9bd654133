/*
 * Builds a re-login request after the session expires, normalizing the username as registration
 * does and sending a secret made from it and the password.
 */
package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

import unnamed.PasswordEncryptor;
import unnamed.TimeUtil2;

public class SessionExpireRetryRequest extends QueryMap {

    public SessionExpireRetryRequest(String username, String password) {
        // HG_ ids without @ keep their case and others are lowercased; the secret always uses the
        // lowercase form.
        username = username.startsWith("HG_") && !username.contains("@") ? username : username.toLowerCase();
        String secret = PasswordEncryptor.encryptSecret(username.toLowerCase(), password);
        putSafety("username", username)
                .putSafety("password", secret)
                .putSafety("deviceId", TimeUtil2.getDeviceId());
    }

    /**
     * Adds sync=1 only when true.
     */
    public SessionExpireRetryRequest syncAccountData(boolean shouldSync) {
        if (shouldSync) putSafety("sync", 1);
        return this;
    }
}
