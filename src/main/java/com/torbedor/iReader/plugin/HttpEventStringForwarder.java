/*
 * Relays each HTTP event to the plugin listener with a single URL string as the extra argument
 * instead of an args array.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.net.HttpRequest;
import com.torbedor.net.OnHttpEventListener;

/**
 * 转发 OnHttpEventListener.onHttpEvent，将 String url 转给 IPluginHttpListener。
 */
public final class HttpEventStringForwarder implements OnHttpEventListener {
    public final PluginRely.IPluginHttpListener listener;
    public final String url;

    public HttpEventStringForwarder(PluginRely.IPluginHttpListener l, String url) {
        this.listener = l;
        this.url = url;
    }

    @Override
    public void onHttpEvent(HttpRequest netAsyncBase, int event, Object object) {
        // The stored url is what reaches the plugin, not anything read from the request object.
        listener.onHttpEvent(event, object, url);
    }
}
