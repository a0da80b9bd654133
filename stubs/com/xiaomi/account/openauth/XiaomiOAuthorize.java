// Stand-in for the Xiaomi account OAuth SDK (not served by any registry): only what this app calls.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;

/** Signs in with a Xiaomi account. No account service is present here: every call is cancelled. */
public class XiaomiOAuthorize {
    public XiaomiOAuthorize setAppId(long appId) {
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        return this;
    }

    public XiaomiOAuthorize setScope(int[] scope) {
        return this;
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetAccessToken(Activity activity) {
        return cancelled();
    }

    public XiaomiOAuthFuture<String> callOpenApi(Context context, long appId, String path, String accessToken,
            String macKey, String macAlgorithm) {
        return cancelled();
    }

    private static <V> XiaomiOAuthFuture<V> cancelled() {
        return new XiaomiOAuthFuture<V>() {
            @Override
            public V getResult() throws OperationCanceledException {
                throw new OperationCanceledException("no Xiaomi account service");
            }
        };
    }
}
