/*
 * Entry point for parsing a video URL. parse wires a response listener and an error listener to
 * one signed request and queues it under the class tag. cancel stops both the queued work and any
 * second-stage parser that a response has started.
 */
package com.miteto.zhongduomei.videoparsesdk.parseurl;

import android.content.Context;

import com.miteto.zhongduomei.videoparsesdk.core.parse.ParseCallback;
import com.miteto.zhongduomei.videoparsesdk.core.parse.VideoParser;
import com.miteto.zhongduomei.videoparsesdk.network.RequestManager;
import com.miteto.zhongduomei.videoparsesdk.network.VideoParseRequest;

import java.util.Map;

public class UrlParser implements VideoParser {

    static final String TAG = UrlParser.class.getSimpleName();

    /**
     * Set by ParseResponseListener when a CUSTOM reply starts a source-specific parser; it stays
     * null until then.
     */
    ParserBase parser;

    @Override public final void parse(Context context, String videoUrl,
            final Map<String, String> params, ParseCallback callback) {

        ParseResponseListener responseListener = new ParseResponseListener(this, context,
                context, callback);
        ParseErrorListener errorListener = new ParseErrorListener(this, context, callback);

        VideoParseRequest request = new VideoParseRequest(context, videoUrl, params,
                responseListener, errorListener);

        RequestManager.getInstance().addToRequestQueue(request, TAG);
    }

    @Override
    final public void cancel() {
        if (parser != null) {
            parser.cancel();
        }
        RequestManager.getInstance();
        // Cancels by the shared static tag, so it drops every queued request started by any
        // UrlParser, not just those of this instance.
        RequestManager.cancelAll(TAG);
    }
}
