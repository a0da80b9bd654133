/*
 * Builds guest login parameters from a guest id, deriving both the secret and the password from
 * the lowercased id. Chained setters can add the city and a preserved channel, and each returns
 * this.
 */
package com.wellatro.account.api.request;

import android.text.TextUtils;

import com.wellatro.network.QueryMap;

import java.net.URLEncoder;

import unnamed.LoginConfig;
import unnamed.PasswordEncryptor;
import unnamed.TimeUtil2;

public class GuestLoginRequest extends QueryMap {

    public GuestLoginRequest(String guestId) {
        // A null guestId throws NullPointerException here, before any parameter is put.
        final String secret = PasswordEncryptor.encryptSecret(guestId.toLowerCase(), LoginConfig.getAppId());
        final String password = PasswordEncryptor.encryptSecret(guestId.toLowerCase(), guestId);
        putSafety("username", guestId)
                .putSafety("password", password)
                .putSafety("secret", secret)
                .putSafety("token", TimeUtil2.getDeviceToken())
                .putSafety("deviceId", TimeUtil2.getDeviceId())
                .putSafety("androidId", TimeUtil2.getAndroidId());
    }

    /**
     * The address is URL-encoded with the platform default charset; an empty or null address adds
     * nothing.
     */
    public GuestLoginRequest setAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            putSafety("city_info", URLEncoder.encode(address));
        }
        return this;
    }

    /**
     * keywords_index is fixed at 2 for a preserved channel; empty keywords add neither key.
     */
    public GuestLoginRequest setPreservedChannel(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            putSafety("keywords", keywords)
                    .putSafety("keywords_index", 2); //Preserved Channel
        }
        return this;
    }

}
