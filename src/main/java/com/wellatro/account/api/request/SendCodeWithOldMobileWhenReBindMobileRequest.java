/*
 * Builds the request that sends a verification code to the user's current mobile before rebinding,
 * flagged with wemedia_verify and tied to the signed-in user id and device token.
 */
package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

import unnamed.AccountManager;
import unnamed.LoginConfig;
import unnamed.ServiceLocator;
import unnamed.TimeUtil2;

public class SendCodeWithOldMobileWhenReBindMobileRequest extends QueryMap {
    public SendCodeWithOldMobileWhenReBindMobileRequest(String oldMobile) {
        putSafety("wemedia_verify", true)
                .putSafety("old_mobile", oldMobile)
                .putSafety("userid", String.valueOf(ServiceLocator.get(AccountManager.class).getAccount().userId))
                .putSafety("appid", LoginConfig.getAppId())
                .putSafety("deviceid", TimeUtil2.getDeviceToken());
    }
}
