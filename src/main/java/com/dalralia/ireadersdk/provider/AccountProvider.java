/*
 * Serves the "user" table of DatabaseHelper's database as a content provider. The URI never
 * selects the table; it is only echoed back and used to notify observers after writes. When an
 * update changes no row, it falls back to inserting the same values, so callers can write one
 * record whether or not it already exists.
 */
package com.dalralia.ireadersdk.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class AccountProvider extends ContentProvider {

    public SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        // The writable database is opened once here and shared by every operation.
        database = dbHelper.getWritableDatabase();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI plays no part in which rows are read; groupBy, having and limit are all null.
        return NBSSQLiteInstrumentation.query(database, "user", projection, selection, selectionArgs, null, null, sortOrder, null);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        NBSSQLiteInstrumentation.insert(database, "user", null, values);
        if (getContext() != null)
            getContext().getContentResolver().notifyChange(uri, null);
        // Returns the request URI, not one that names the new row.
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int result = NBSSQLiteInstrumentation.delete(database, "user", selection, selectionArgs);
        // Observers are notified only when rows were actually removed.
        if (result > 0 && getContext() != null)
            getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Without a selection, the update targets the row whose _id is 1.
        int result = NBSSQLiteInstrumentation.update(database, "user", values, selection != null ? selection : "_id = 1", selectionArgs);
        if (result > 0 && getContext() != null)
            getContext().getContentResolver().notifyChange(uri, null);
        else
            insert(uri, values);
        return result;
    }
}
