/*
 * Builds the request that checks the code sent to a mobile being bound for the signed-in user,
 * with device token and location; password and vcode are added only when non-empty.
 */
package com.wellatro.account.api.request;

import android.text.TextUtils;

import com.wellatro.network.QueryMap;

import unnamed.AccountManager;
import unnamed.LocationHelper;
import unnamed.LoginConfig;
import unnamed.ServiceLocator;
import unnamed.TimeUtil2;

public class VerifyCodeWhenBindMobileRequest extends QueryMap {
    public VerifyCodeWhenBindMobileRequest(String strMobileNumber, String strVerifyCode, String password, String vcode) {
        // lbs joins longitude and latitude with a comma, as "longitude,latitude".
        putSafety("binding_mobile", strMobileNumber)
                .putSafety("code", strVerifyCode)
                .putSafety("userid", String.valueOf(ServiceLocator.get(AccountManager.class).getAccount().userId))
                .putSafety("appid", LoginConfig.getAppId())
                .putSafety("deviceid", TimeUtil2.getDeviceToken())
                .putSafety("lbs", LocationHelper.getLongitude() + "," + LocationHelper.getLatitude());
        // Empty or null password and vcode are left out rather than sent blank.
        if (!TextUtils.isEmpty(password)) {
            putSafety("password", password);
        }
        if (!TextUtils.isEmpty(vcode)) {
            putSafety("vcode", vcode);
        }
    }
}
