/*
 * Fixes ArrayList<EpisodeModle> as the type argument of a subclass, so the mapper can build the
 * "episodeList" array into a typed list through getType.
 */
package com.miteto.zhongduomei.videoparsesdk.parseurl;

import com.miteto.zhongduomei.videoparsesdk.parseurl.bean.EpisodeModle;

import java.util.ArrayList;

import unnamed.JsonTypeToken;

final class EpisodeListTypeToken extends JsonTypeToken<ArrayList<EpisodeModle>> {

    private final ParseResponseListener responseListener;

    EpisodeListTypeToken(ParseResponseListener responseListener) {
        this.responseListener = responseListener;
    }
}
