/*
 * Reports image-load outcomes to a plugin image listener, but only for responses whose cache key
 * equals the key given at construction. Responses for any other key are ignored.
 */
package com.torbedor.iReader.plugin;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

/**
 * 转发 Volley 图片加载结果（ErrorVolley / ImageContainer）到 IPluginVolleyLoaderListener。
 *
 * <ul>
 *   <li>onErrorResponse：仅当 errorVolley 非 null 且 cacheKey 匹配时调用 onFail(args)</li>
 *   <li>onResponse：当 bitmap 有效且未回收、且 cacheKey 匹配时调用 onSuccess(bitmap, args)</li>
 * </ul>
 */
public final class VolleyLoaderForwarder implements ImageListener {
    public final String cacheKey;
    public final PluginRely.IPluginVolleyLoaderListener listener;
    public final Object[] args;

    public VolleyLoaderForwarder(String cacheKey, PluginRely.IPluginVolleyLoaderListener l, Object[] args) {
        this.cacheKey = cacheKey;
        this.listener = l;
        this.args = args;
    }

    @Override
    public void onErrorResponse(ErrorVolley errorVolley) {
        // A null error is skipped, and the key check keeps a failure for another image from
        // reaching this listener.
        if (errorVolley != null && errorVolley.mCacheKey.equals(cacheKey)) {
            listener.onFail(args);
        }
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean b) {
        Bitmap bitmap = imageContainer.mBitmap;
        // A recycled bitmap is rejected, so a bitmap recycled before delivery produces no callback
        // at all, neither onSuccess nor onFail.
        if (bitmap != null && !bitmap.isRecycled() && imageContainer.mCacheKey.equals(cacheKey)) {
            listener.onSuccess(imageContainer.mBitmap, args);
        }
    }
}
