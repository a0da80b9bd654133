package com.miteto.zhongduomei.videoparsesdk.core.parse;

import android.content.Context;

import java.util.Map;

public interface VideoParser {

    /**
     * Posts params (the page "url" and "quality") to the parse server at videoUrl.
     */
    void parse(Context context, String videoUrl, Map<String, String> params, ParseCallback callback);

    void cancel();
}
