/*
 * Builds the request that checks the code sent to the user's current mobile, flagged with
 * wemedia_verify and carrying the signed-in user id, app id and device token.
 */
package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

import unnamed.AccountManager;
import unnamed.LoginConfig;
import unnamed.ServiceLocator;
import unnamed.TimeUtil2;

public class VerifyCodeWithOldMobileWhenBindMobileRequest extends QueryMap {
    public VerifyCodeWithOldMobileWhenBindMobileRequest(String mobile, String code) {
        putSafety("wemedia_verify", true)
                .putSafety("old_mobile", mobile)
                .putSafety("code", code)
                .putSafety("userid", String.valueOf(ServiceLocator.get(AccountManager.class).getAccount().userId))
                .putSafety("appid", LoginConfig.getAppId())
                .putSafety("deviceid", TimeUtil2.getDeviceToken());
    }
}
