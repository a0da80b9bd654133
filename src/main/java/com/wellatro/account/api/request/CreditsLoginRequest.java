/*
 * Builds the parameters for logging in with an account and password. Optional setters add to the
 * same map and return it so calls can chain: one adds a verification code with device and location
 * data, the other adds a sync flag.
 */
package com.wellatro.account.api.request;

import android.text.TextUtils;

import com.wellatro.network.QueryMap;

import unnamed.LocationHelper;
import unnamed.LoginConfig;
import unnamed.TimeUtil2;

public class CreditsLoginRequest extends QueryMap {
    public CreditsLoginRequest(String username, String pwd) {
        putSafety("username", username)
                .putSafety("password", pwd)
                .putSafety("appid", LoginConfig.getAppId())
                .putSafety("deviceId", TimeUtil2.getDeviceId());
    }

    public CreditsLoginRequest setRpwd(String pwd) {
        putSafety("rpwd", pwd);
        return this;
    }

    /**
     * An empty or null vcode adds nothing; otherwise deviceid holds the device token, a separate
     * key from the deviceId set in the constructor, and lbs is "longitude,latitude".
     */
    public CreditsLoginRequest setVcode(String vcode) {
        if (!TextUtils.isEmpty(vcode)) {
            putSafety("vcode", vcode)
                    .putSafety("deviceid", TimeUtil2.getDeviceToken())
                    .putSafety("lbs", LocationHelper.getLongitude() + "," + LocationHelper.getLatitude());
        }
        return this;
    }

    /**
     * Puts sync=1 only when true; false leaves the key absent.
     */
    public CreditsLoginRequest syncAccountData(boolean sync) {
        if (sync) putSafety("sync", 1);
        return this;
    }
}
