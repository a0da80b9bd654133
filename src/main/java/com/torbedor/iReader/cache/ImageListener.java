package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.ErrorVolley;

/**
 * Listener for when requests succeed or fail.
 */
public interface ImageListener
{
    void onResponse(ImageContainer response, boolean isImmediate);

    /**
     * Failures arrive as ErrorVolley, whose mCacheKey is empty unless it is set.
     */
    void onErrorResponse(ErrorVolley error);
}
