/*
 * Forwards the per-URL cache check to the plugin cache listener with the stored args; there is no
 * enable flag.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.net.OnNetRequestListener;

/**
 * 转发 OnNetRequestListener.isCacheAvailable，将 Object[] args 转给 IPluginHttpCacheListener。
 * 仅当 listener 可用时返回 listener.isCacheAvailable 的结果。
 */
public final class HttpCacheOnlyForwarder implements OnNetRequestListener {
    public final PluginRely.IPluginHttpCacheListener listener;
    public final Object[] args;

    public HttpCacheOnlyForwarder(PluginRely.IPluginHttpCacheListener l, Object[] a) {
        this.listener = l;
        this.args = a;
    }

    @Override
    public boolean isCacheAvailable(String url) {
        // A null listener yields false, so the cache is treated as unavailable for every URL.
        return listener != null && listener.isCacheAvailable(url, args);
    }
}
