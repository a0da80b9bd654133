/*
 * Fixes M3U8Model as the type argument of a subclass, so the mapper can build the "m3u8" node into
 * that model through getType.
 */
package com.miteto.zhongduomei.videoparsesdk.parseurl;

import com.miteto.zhongduomei.videoparsesdk.parseurl.bean.M3U8Model;

import unnamed.JsonTypeToken;

final class M3u8TypeToken extends JsonTypeToken<M3U8Model> {
    private final ParseResponseListener responseListener;

    M3u8TypeToken(ParseResponseListener responseListener) {
        this.responseListener = responseListener;
    }
}
