// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.auth.model;

import android.os.Bundle;
import android.text.TextUtils;

/** A Ximalaya token read from a sign-in result. */
public class XmlyAuth2AccessToken {
    private final String token;
    /** Epoch seconds. */
    private final long expiresAt;

    public XmlyAuth2AccessToken(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    /** Reads access_token and expires_in (seconds from now). */
    public static XmlyAuth2AccessToken parseAccessToken(Bundle bundle) {
        String token = bundle == null ? null : bundle.getString("access_token");
        long expiresAt = 0;
        try {
            long seconds = Long.parseLong(bundle.getString("expires_in"));
            expiresAt = System.currentTimeMillis() / 1000 + seconds;
        } catch (RuntimeException e) {
            // missing or not a number: already expired
        }
        return new XmlyAuth2AccessToken(token, expiresAt);
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresAt > System.currentTimeMillis() / 1000;
    }

    public String getToken() {
        return token;
    }

    /** Epoch seconds. */
    public long getExpiresAt() {
        return expiresAt;
    }
}
