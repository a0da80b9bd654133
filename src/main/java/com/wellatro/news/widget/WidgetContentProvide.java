/*
 * Keeps the widget's news in an SQLite table behind a content provider. query, insert, update and
 * delete pass the caller's selection and values straight to the one table and do not look at the
 * uri. Every write notifies CONTENT_URI, and cursors from query watch that uri, so open cursors
 * learn of changes. The unique docId with CONFLICT_REPLACE turns insert into an upsert.
 */
package com.wellatro.news.widget;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The news shown by the home-screen widget: one row per document (docId, title, imageUrl,
 * dateLong and the card's JSON in "more"), kept in its own small database. Inserting a docId
 * that is already there replaces its row.
 */
public class WidgetContentProvide extends ContentProvider {

    public static final String AUTHORITY = "com.wellatro.news.widget";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/news");

    private static final String TABLE = "news";
    private DbHelper dbHelper;

    /**
     * Schema version 1; onUpgrade does nothing, so raising the version keeps the old table as it
     * is.
     */
    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "widget_news.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // docId UNIQUE is what lets a repeated docId replace the row; the replace deletes the
            // old row and inserts a new one, so the row gets a new _id.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "docId TEXT UNIQUE, title TEXT, imageUrl TEXT, dateLong INTEGER, more TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens the database lazily on the first getReadableDatabase or
        // getWritableDatabase call, so creating the table waits until then.
        dbHelper = new DbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any uri reads the whole news table, filtered only by selection.
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".news";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = dbHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return id < 0 ? null : Uri.withAppendedPath(CONTENT_URI, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        // Observers are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }
}
