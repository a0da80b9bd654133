/*
 * Base error listener that drops whatever error the queue reports and hands a fixed "Server is
 * exception" error to handleError. handleError does nothing here and is overridden by subclasses.
 * The context is held only through a weak reference, so the listener does not keep it alive.
 */
package com.miteto.zhongduomei.videoparsesdk.network;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

import unnamed.ParsedResponse;
import unnamed.VolleyError;

public class VolleyErrorListener implements ParsedResponse.ErrorListener {

    private static final String TAG = VolleyErrorListener.class.getSimpleName();
    private Handler handler = null;
    private String message = "";
    private int code = 0;
    private WeakReference<Context> contextRef;

    public VolleyErrorListener(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    public VolleyErrorListener(Context context, byte flag) {
        contextRef = new WeakReference<Context>(context);
        this.handler = null;
    }

    @Override public void onErrorResponse(VolleyError error) {

        new StringBuilder("onErrorResponse() ").append(error.getMessage());

        // The original error is not passed on, so subclasses see only this generic message on this
        // path.
        handleError(new VolleyError("Server is exception, Please try again later !"));
    }

    public void handleError(VolleyError error) {

    }
}
