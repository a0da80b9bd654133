/*
 * Builds the request that sends a code when the signed-in user moves from the old mobile to
 * bindingMobile, with user id, app id, device token and captcha.
 */
package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

import unnamed.AccountManager;
import unnamed.LoginConfig;
import unnamed.ServiceLocator;
import unnamed.TimeUtil2;

public class SendCodeWhenReBindMobileRequest extends QueryMap {
    public SendCodeWhenReBindMobileRequest(String rebind, String bindingMobile, String captcha, boolean isRebind) {
        putSafety("old_mobile", rebind)
                .putSafety("binding_mobile", bindingMobile)
                .putSafety("userid", String.valueOf(ServiceLocator.get(AccountManager.class).getAccount().userId))
                .putSafety("appid", LoginConfig.getAppId())
                .putSafety("deviceid", TimeUtil2.getDeviceToken())
                .putSafety("captcha", captcha);
        // The flag is added only when true; with false the map holds no user_confirm key.
        if (isRebind) {
            putSafety("user_confirm", isRebind);
        }
    }
}
