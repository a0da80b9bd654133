/*
 * Builds the mobile quick-login parameters from the number, the sent code and a vcode, together
 * with device ids, location, app id and distribution.
 */
package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

import unnamed.LocationHelper;
import unnamed.LoginConfig;
import unnamed.PasswordEncryptor;
import unnamed.TimeUtil2;

public class MobileFastLoginRequest extends QueryMap {
    public MobileFastLoginRequest(String mobile, String captcha, String vcode) {
        // The password is not typed by the user; it is derived from the lowercased mobile and the
        // device id, so mobile must be non-null.
        putSafety("mobile", mobile)
                .putSafety("deviceid", TimeUtil2.getDeviceToken())
                .putSafety("deviceId", TimeUtil2.getDeviceId())
                .putSafety("lbs", LocationHelper.getLongitude() + "," + LocationHelper.getLatitude())
                .putSafety("code", captcha)
                .putSafety("password", PasswordEncryptor.encryptSecret(mobile.toLowerCase(), TimeUtil2.getDeviceId()))
                .putSafety("appid", LoginConfig.getAppId())
                .putSafety("vcode", vcode)
                .putSafety("distribution", LoginConfig.getDistribution());
    }
}
