/*
 * Receives a loaded bitmap with its URI and a cache flag, or the URI that failed.
 */
package com.torbedor.iReader.module.idriver.main;

import android.graphics.Bitmap;

public interface IBitmapListener {

    void onResponse(Bitmap response, String uri, boolean isCache);

    void onErrorResponse(String uri);
}
