/*
 * Passes each HTTP event from the network layer to the plugin listener as event code, payload and
 * stored args; the request object is not forwarded.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.net.HttpRequest;
import com.torbedor.net.OnHttpEventListener;

/**
 * 转发 OnHttpEventListener.onHttpEvent，将 Object[] args 转给 IPluginHttpListener。
 */
public final class HttpEventArrayForwarder implements OnHttpEventListener {
    public final PluginRely.IPluginHttpListener listener;
    public final Object[] args;

    public HttpEventArrayForwarder(PluginRely.IPluginHttpListener l, Object[] a) {
        this.listener = l;
        this.args = a;
    }

    @Override
    public void onHttpEvent(HttpRequest netAsyncBase, int event, Object object) {
        // Every event code is forwarded, so the plugin must do its own filtering.
        listener.onHttpEvent(event, object, args);
    }
}
