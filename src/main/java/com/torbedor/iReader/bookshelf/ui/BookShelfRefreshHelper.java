package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;

import com.torbedor.iReader.app.APP;

/**
 * Asks the bookshelf (when it is up) to reload its books from the database (its message 920024).
 */
public class BookShelfRefreshHelper {

    public static void refresh(Context context) {
        if (APP.mBookShelfHandler != null) {
            APP.mBookShelfHandler.sendEmptyMessage(920024);
        }
    }
}
