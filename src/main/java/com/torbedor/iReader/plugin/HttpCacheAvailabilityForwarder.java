/*
 * Decides per URL whether the network layer may use its cache, deferring to the plugin cache
 * listener together with the stored args.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.net.OnNetRequestListener;

/**
 * 转发 OnNetRequestListener.isCacheAvailable，将 Object[] args 转给 IPluginHttpCacheListener。
 * 需同时满足 cacheEnabled 为 true 且 listener 可用。
 */
public final class HttpCacheAvailabilityForwarder implements OnNetRequestListener {
    public final PluginRely.IPluginHttpCacheListener listener;
    public final boolean cacheEnabled;
    public final Object[] args;

    public HttpCacheAvailabilityForwarder(PluginRely.IPluginHttpCacheListener l, boolean cacheEnabled, Object[] a) {
        this.listener = l;
        this.cacheEnabled = cacheEnabled;
        this.args = a;
    }

    @Override
    public boolean isCacheAvailable(String url) {
        // Returns false with no plugin call when the listener is null or cacheEnabled is false;
        // only when both checks pass does the listener's answer decide.
        return listener != null && cacheEnabled && listener.isCacheAvailable(url, args);
    }
}
