/*
 * Builds the parameters for verifying a bind through the aurora token, adding the token and the
 * confirmation flag only when they are present.
 */
package com.wellatro.account.api.request;

import android.text.TextUtils;
import android.util.Base64;

import com.wellatro.network.QueryMap;

import unnamed.LoginConfig;

public class JiGuangBindVerificationRequest extends QueryMap {

    /**
     * @param jiGuangToken JiGuang (aurora) token, sent Base64 encoded
     * @param needConfirm is userConfirm
     */
    public JiGuangBindVerificationRequest(String jiGuangToken, boolean needConfirm) {
        putSafety("appid", LoginConfig.getAppId())
                .putSafety("aurora_bind", "true")
                .putSafety("aurora_appkey", LoginConfig.getAppKey());
        // NO_WRAP keeps the Base64 output on one line; getBytes uses the platform default charset.
        if (!TextUtils.isEmpty(jiGuangToken)) {
            final byte[] encode = Base64.encode(jiGuangToken.getBytes(), Base64.NO_WRAP);
            putSafety("aurora_token", new String(encode));
        }
        // user_confirm is sent only as true; false leaves the key out.
        if (needConfirm) {
            putSafety("user_confirm", needConfirm);
        }
    }
}
