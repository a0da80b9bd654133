/*
 * Relays every HTTP event code and payload to a plugin HTTP listener. It appends the args captured
 * at construction and drops the request object.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.net.HttpRequest;
import com.torbedor.net.OnHttpEventListener;

/**
 * 转发 OnHttpEventListener.onHttpEvent，将 Object[] args 转给 IPluginHttpListener。
 */
public final class HttpEventArgsForwarder implements OnHttpEventListener {
    public final PluginRely.IPluginHttpListener listener;
    public final Object[] args;

    public HttpEventArgsForwarder(PluginRely.IPluginHttpListener l, Object[] a) {
        this.listener = l;
        this.args = a;
    }

    @Override
    public void onHttpEvent(HttpRequest netAsyncBase, int event, Object object) {
        // No event filtering or null check is done; the listener receives every event and must be
        // non-null.
        listener.onHttpEvent(event, object, args);
    }
}
