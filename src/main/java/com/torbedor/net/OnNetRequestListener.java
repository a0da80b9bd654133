package com.torbedor.net;

/**
 * Asked before a request whether the cached answer at path may be used instead.
 */
public interface OnNetRequestListener {
    boolean isCacheAvailable(String path);
}
