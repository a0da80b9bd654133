/*
 * Builds registration parameters with a normalized username and a secret computed from it and the
 * password.
 */
package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

import unnamed.PasswordEncryptor;
import unnamed.TimeUtil2;

public class RegisterAccountRequest extends QueryMap {
    public RegisterAccountRequest(String mobile, String password) {
        mobile = mobile.startsWith("HG_") && !mobile.contains("@") ? mobile : mobile.toLowerCase();
        // The secret input is always lowercased, so "HG_Ab" is sent as-is while its secret uses
        // "hg_ab".
        String secret = PasswordEncryptor.encryptSecret(mobile.toLowerCase(), password);
        putSafety("username", mobile)
                .putSafety("password", secret)
                .putSafety("deviceId", TimeUtil2.getDeviceId());
    }

    public RegisterAccountRequest syncAccountData(boolean shouldSync) {
        if (shouldSync) putSafety("sync", 1);
        return this;
    }
}
