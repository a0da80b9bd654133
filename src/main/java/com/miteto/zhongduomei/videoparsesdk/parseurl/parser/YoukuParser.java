/*
 * Forwards its arguments to ParserBase and overrides nothing. The page is fetched and scanned for
 * the first m3u8, mp4 or flv link, as for the other two sources.
 */
package com.miteto.zhongduomei.videoparsesdk.parseurl.parser;

import android.content.Context;

import com.miteto.zhongduomei.videoparsesdk.core.parse.ParseCallback;
import com.miteto.zhongduomei.videoparsesdk.parseurl.ParserBase;
import com.miteto.zhongduomei.videoparsesdk.parseurl.bean.ParseEntityModle;
import com.miteto.zhongduomei.videoparsesdk.parseurl.bean.VideoThirdModleUpdate;

/**
 * Second-stage parser for source "优酷网".
 */
public class YoukuParser extends ParserBase {

    public YoukuParser(Context context, VideoThirdModleUpdate video, ParseEntityModle models,
            ParseCallback callback) {
        super(context, video, models, callback);
    }
}
