/*
 * Builds the reset-password code request for a mobile number or an email, signed with a secret
 * made from the lowercased device token and the app id.
 */
package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

import unnamed.LoginConfig;
import unnamed.PasswordEncryptor;
import unnamed.TimeUtil2;

public class SendCodeWhenResetPasswordRequest extends QueryMap {
    public SendCodeWhenResetPasswordRequest(String mobileOrEmail) {
        String appId = LoginConfig.getAppId();
        final String deviceToken = TimeUtil2.getDeviceToken();
        // Only the secret input is lowercased; deviceid is sent in its original case.
        final String secret = PasswordEncryptor.encryptSecret(deviceToken.toLowerCase(), appId);
        putSafety("username", mobileOrEmail)
                .putSafety("appid", appId)
                .putSafety("secret", secret)
                .putSafety("deviceid", deviceToken);
    }
}
