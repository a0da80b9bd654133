// Stand-in for the Weibo SDK (not served by any registry): only what this app calls.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/** A Weibo token read from a sign-in result. */
public class Oauth2AccessToken {
    private String token = "";
    private long expiresTime;

    /** Reads access_token and expires_in (seconds from now) from the bundle. */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken t = new Oauth2AccessToken();
        if (bundle != null) {
            String token = bundle.getString("access_token");
            t.token = token == null ? "" : token;
            try {
                long seconds = Long.parseLong(bundle.getString("expires_in"));
                t.expiresTime = seconds == 0 ? 0 : System.currentTimeMillis() + seconds * 1000L;
            } catch (NumberFormatException e) {
                t.expiresTime = 0;
            }
        }
        return t;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
    }

    public String getToken() {
        return token;
    }

    /** Expiry in epoch milliseconds. */
    public long getExpiresTime() {
        return expiresTime;
    }
}
