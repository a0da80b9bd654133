package com.torbedor.iReader.DB;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * The reading records of each book, by book id (kept in the "book_record" preferences file).
 */
public class BookRecordManager {

    private static final BookRecordManager sInstance = new BookRecordManager();

    public static BookRecordManager getInstance() {
        return sInstance;
    }

    private SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences("book_record", APP.getPreferenceMode());
    }

    /** Drops the record of the book. */
    public void delete(String bookId) {
        prefs().edit().remove(bookId).apply();
    }
}
