/*
 * Serves the reader's book list to other apps as a read-only content provider. query ignores the
 * uri, projection, selection, arguments and sort order and returns the cursor from
 * DBAdapter.queryALLBookCursor; each write method changes nothing and returns null or 0.
 */
package com.dalralia.ireadersdk.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.torbedor.iReader.DB.DBAdapter;

/**
 * The reader's shelf books for the host app (content://<package>.IreaderProvider, read by
 * DataApi.getAllBooks): the booklist table, newest read first. Read only.
 */
public class IreaderProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every uri under this authority gets the same full cursor, and the caller owns it and
        // must close it.
        return DBAdapter.getInstance().queryALLBookCursor();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
