/*
 * Image load callback. It gets the bitmap, its URL and a boolean on success, or the exception, URL
 * and a drawable on failure.
 */
package com.torbedor.iReader.cache.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ZyImageLoaderListener {
    void onResponse(Bitmap bitmap,String url,boolean is);
    void onError(Exception e,String url, Drawable drawable);
}
