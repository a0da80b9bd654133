package com.torbedor.iReader.cartoon;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * The reading records of each comic, by book id (kept in the "cartoon_record" preferences file).
 */
public class CartoonRecordManager {

    private static final CartoonRecordManager sInstance = new CartoonRecordManager();

    public static CartoonRecordManager getInstance() {
        return sInstance;
    }

    private SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences("cartoon_record", APP.getPreferenceMode());
    }

    /** Drops the record of the book. */
    public void delete(String bookId) {
        prefs().edit().remove(bookId).apply();
    }
}
