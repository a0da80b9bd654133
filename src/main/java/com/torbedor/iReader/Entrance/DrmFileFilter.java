package com.torbedor.iReader.Entrance;

import android.content.Context;
import android.util.Base64;

import com.torbedor.iReader.app.APP;

/**
 * Book files known to the DRM check, and parameters packed for upload addresses.
 */
public class DrmFileFilter {

    /** Notes an online book that was put on the shelf (id and name). */
    public static void onBookInserted(int bookId, String name) {
        if (bookId > 0) {
            APP.getAppContext().getSharedPreferences("drm_books", Context.MODE_PRIVATE).edit()
                    .putString(String.valueOf(bookId), name).apply();
        }
    }

    /** The value packed as URL-safe Base64 (flags as in android.util.Base64, added to URL_SAFE|NO_WRAP). */
    public static String encodeParam(String value, int flags) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | flags);
    }
}
