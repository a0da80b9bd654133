// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.auth.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ximalaya.ting.android.opensdk.auth.model.XmlyAuth2AccessToken;
import com.ximalaya.ting.android.opensdk.datatrasfer.AccessTokenManager;

/** Reads the kept Ximalaya token. */
public class AccessTokenKeeper {
    /** The token held by AccessTokenManager, or null when there is none. */
    public static XmlyAuth2AccessToken readAccessToken(Context context) {
        AccessTokenManager.TokenModel model = AccessTokenManager.getInstanse().getTokenModel();
        if (TextUtils.isEmpty(model.getAccessToken())) {
            return null;
        }
        return new XmlyAuth2AccessToken(model.getAccessToken(), model.getExpiresAt());
    }
}
