/*
 * Adapts the network HTTP callback to the plugin listener by forwarding the event code and payload
 * with the stored args.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.net.HttpRequest;
import com.torbedor.net.OnHttpEventListener;

/**
 * 转发 OnHttpEventListener.onHttpEvent，将 Object[] args 转给 IPluginHttpListener。
 */
public final class HttpEventForwarder implements OnHttpEventListener {
    public final PluginRely.IPluginHttpListener listener;
    public final Object[] args;

    public HttpEventForwarder(PluginRely.IPluginHttpListener l, Object[] a) {
        this.listener = l;
        this.args = a;
    }

    @Override
    public void onHttpEvent(HttpRequest netAsyncBase, int event, Object object) {
        // The listener is called for every event without a check, so it must be supplied.
        listener.onHttpEvent(event, object, args);
    }
}
