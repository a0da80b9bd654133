/*
 * Builds the parameter map for binding a WeChat account, turning the expiry string into a number
 * of milliseconds and keeping a 90-day default when it cannot be parsed.
 */
package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

public class BindWeChatRequest extends QueryMap {
    private static final long serialVersionUID = -8055194156286023230L;

    public String extraInfo;

    // time constant
    public final static long SECOND = 1000;
    /**
     * SECOND is a long, so each product from here down is computed in long arithmetic.
     */
    public final static long MINUTE = 60 * SECOND;
    public final static long HOUR = 60 * MINUTE;
    public final static long DAY = 24 * HOUR;

    public BindWeChatRequest(boolean is_userconfirm, int bind_type, String sid, String access_token, String expires_in, String openid) {
        // default 90 days
        long expiresLong = 90 * DAY;
        // 90 * DAY is 7,776,000,000 ms; a null or non-numeric expires_in makes Long.valueOf throw,
        // and that default is then kept.
        try {
            expiresLong = Long.valueOf(expires_in);
        } catch (Exception ignore) {
        }
        // sid is sent twice, under sid and under unionid.
        putSafety("user_confirm", is_userconfirm)
                .putSafety("bind_type", bind_type)
                .putSafety("sid", sid)
                .putSafety("openid", openid)
                .putSafety("unionid", sid)
                .putSafety("access_token", access_token)
                .putSafety("expires_in", expiresLong);
    }
}
