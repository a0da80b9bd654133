/*
 * Builds the request that sends a code to a mobile number being bound to the signed-in user,
 * identified by user id, app id and device token.
 */
package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

import unnamed.AccountManager;
import unnamed.LoginConfig;
import unnamed.ServiceLocator;
import unnamed.TimeUtil2;

public class SendCodeWhenBindMobileRequest extends QueryMap {
    public SendCodeWhenBindMobileRequest(String mobile, String captcha, boolean isRebind) {
        putSafety("binding_mobile", mobile)
                .putSafety("userid", String.valueOf(ServiceLocator.get(AccountManager.class).getAccount().userId))
                .putSafety("appid", LoginConfig.getAppId())
                .putSafety("deviceid", TimeUtil2.getDeviceToken())
                .putSafety("captcha", captcha);
        // user_confirm goes out only when isRebind is true.
        if (isRebind) {
            putSafety("user_confirm", isRebind);
        }
    }
}
