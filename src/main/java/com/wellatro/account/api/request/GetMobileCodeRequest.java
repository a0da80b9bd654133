/*
 * Builds the request that sends a code to a mobile number, with a secret computed from the
 * lowercased device token and the app id.
 */
package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

import unnamed.LoginConfig;
import unnamed.PasswordEncryptor;
import unnamed.TimeUtil2;

public class GetMobileCodeRequest extends QueryMap {
    public GetMobileCodeRequest(String mobile, String captcha) {
        final String deviceToken = TimeUtil2.getDeviceToken();
        final String appId = LoginConfig.getAppId();
        final String secret = PasswordEncryptor.encryptSecret(deviceToken.toLowerCase(), appId);
        // deviceid carries the device token and deviceId the device id; the two keys differ only
        // in case.
        putSafety("mobile", mobile)
                .putSafety("captcha", captcha)
                .putSafety("secret", secret)
                .putSafety("appid", appId)
                .putSafety("deviceid", deviceToken)
                .putSafety("deviceId", TimeUtil2.getDeviceId());
    }
}
