/*
 * Answers the network layer's cache-availability question by asking the plugin cache listener,
 * with the stored args attached.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.net.OnNetRequestListener;

/**
 * 转发 OnNetRequestListener.isCacheAvailable，将 Object[] args 转给 IPluginHttpCacheListener。
 * 需同时满足 cacheEnabled 为 true 且 listener 可用。
 */
public final class HttpCacheArgsForwarder implements OnNetRequestListener {
    public final PluginRely.IPluginHttpCacheListener listener;
    public final boolean cacheEnabled;
    public final Object[] args;

    public HttpCacheArgsForwarder(PluginRely.IPluginHttpCacheListener l, boolean cacheEnabled, Object[] a) {
        this.listener = l;
        this.cacheEnabled = cacheEnabled;
        this.args = a;
    }

    @Override
    public boolean isCacheAvailable(String url) {
        // Short-circuit order means the plugin is consulted only when a listener exists and
        // caching is enabled; for example, cacheEnabled=false returns false without calling it.
        return listener != null && cacheEnabled && listener.isCacheAvailable(url, args);
    }
}
