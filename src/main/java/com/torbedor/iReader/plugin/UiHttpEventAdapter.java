/*
 * Converts a UI HTTP result into search-event callbacks. A Strings result passes its object to
 * onHttpEventSuccess; any other result type reports error code 0 with the text error.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.plugin.search.IHttpEvent;

import uihttp.ResultType;
import uihttp.UIHttpEventListener;

/**
 * 适配 IHttpEvent 与 UIHttpEventListener。
 * 非 Strings 回调 onHttpEventError("error")，成功回调 onHttpEventSuccess(object)。
 */
public final class UiHttpEventAdapter implements UIHttpEventListener {
    public final IHttpEvent event;

    public UiHttpEventAdapter(IHttpEvent e) {
        this.event = e;
    }

    @Override
    public void onUIHttpEvent(String str, String url, ResultType resultType, Object object, UIHttpEventListener.Callback callback) {
        // Only the result type decides the outcome; the url and callback are ignored.
        if (resultType != ResultType.Strings) {
            event.onHttpEventError(0, "error");
        } else {
            event.onHttpEventSuccess(object);
        }
    }
}
