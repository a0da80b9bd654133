/*
 * Builds third-party login parameters from the provider id, access token, token source and expiry.
 * Chained setters can add extra info, a verification code with device and location data, or a sync
 * flag, and each returns this.
 */
package com.wellatro.account.api.request;

import android.text.TextUtils;

import com.wellatro.network.QueryMap;

import java.net.URLEncoder;

import unnamed.LocationHelper;
import unnamed.LoginConfig;
import unnamed.TimeUtil2;

public class ThirdPartyLoginRequest extends QueryMap {

    public ThirdPartyLoginRequest(String sid, String accessToken, int tokenFrom, String expiresIn) {
        // default 90 days
        long expiresLong = 90 * 24 * 60 * 60 * 1000L;
        // 90*24*60*60 is the int 7,776,000, and *1000L then widens it to 7,776,000,000 ms; a null
        // or non-numeric expiresIn keeps that value.
        try {
            expiresLong = Long.valueOf(expiresIn);
        } catch (Exception ignore) {
        }
        // sid is also sent as unionid.
        putSafety("sid", sid)
                .putSafety("access_token", accessToken)
                .putSafety("expires_in", expiresLong)
                .putSafety("token_from", tokenFrom)
                .putSafety("unionid", sid)
                .putSafety("appid", LoginConfig.getAppId())
                .putSafety("deviceId", TimeUtil2.getDeviceId());
    }

    /**
     * Extra info is URL-encoded with the default charset; if encoding throws, extra_info is left
     * out and the chain goes on.
     */
    public ThirdPartyLoginRequest setThirdPartyExtraInfo(String thirdPartyExtraInfo) {
        if (!TextUtils.isEmpty(thirdPartyExtraInfo)) {
            try {
                putSafety("extra_info", URLEncoder.encode(thirdPartyExtraInfo));
            } catch (Exception ignore) {
            }
        }
        return this;
    }

    /**
     * A non-empty vcode also sets deviceid to the device token, next to the deviceId set in the
     * constructor.
     */
    public ThirdPartyLoginRequest setVcode(String vcode) {
        if (!TextUtils.isEmpty(vcode)) {
            putSafety("vcode", vcode)
                    .putSafety("deviceid", TimeUtil2.getDeviceToken())
                    .putSafety("lbs", LocationHelper.getLongitude() + "," + LocationHelper.getLatitude());
        }
        return this;
    }

    public ThirdPartyLoginRequest syncAccountData(boolean shouldSync) {
        if (shouldSync) putSafety("sync", 1);
        return this;
    }

}
