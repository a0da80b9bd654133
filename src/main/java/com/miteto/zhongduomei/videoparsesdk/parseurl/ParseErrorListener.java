/*
 * Forwards request failures to the caller's ParseCallback as error code 12 with request code -1.
 * On the queue's error path the base listener replaces the error, so the message passed on is the
 * generic server-exception text.
 */
package com.miteto.zhongduomei.videoparsesdk.parseurl;

import android.content.Context;

import com.miteto.zhongduomei.videoparsesdk.core.parse.ParseCallback;
import com.miteto.zhongduomei.videoparsesdk.network.VolleyErrorListener;

import unnamed.VolleyError;

final class ParseErrorListener extends VolleyErrorListener {
    /**
     * Set to -1 in the only constructor and passed as the request code in every error report.
     */
    final int requestCode;
    private final UrlParser parser;
    private final ParseCallback callback;

    ParseErrorListener(UrlParser parser, Context context, ParseCallback callback) {
        super(context, (byte) 0);
        this.parser = parser;
        this.callback = callback;
        this.requestCode = -1;
    }

    @Override public final void handleError(VolleyError errorInfo) {
        callback.onError(errorInfo.getMessage(), 12, requestCode, errorInfo);
        new StringBuilder(" error = ").append(errorInfo.getMessage());
    }
}
