/*
 * Wraps one SQLiteDatabase held in mDB. Subclasses open it in init; open calls init only while mDB
 * is null or closed, and close releases mDB and clears it so the next open reopens. The query,
 * insert, update and delete helpers use mDB directly without opening it, so open must run first or
 * they throw NullPointerException. Only open, close and the two execSQL methods are synchronized.
 */
package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the reader's database adapters: the open database (opened by {@link #init()}) and the
 * plain operations on it.
 */
public abstract class DBBase {

    public SQLiteDatabase mDB;

    /** Opens mDB. */
    public abstract void init();

    public synchronized void open() {
        if (!isOpen()) {
            init();
        }
    }

    public boolean isOpen() {
        return mDB != null && mDB.isOpen();
    }

    public synchronized void close() {
        if (mDB != null) {
            mDB.close();
            mDB = null;
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return mDB.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return mDB.rawQuery(sql, selectionArgs);
    }

    public Cursor execRawQuery(String sql) {
        return mDB.rawQuery(sql, null);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return mDB.insert(table, nullColumnHack, values);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return mDB.delete(table, whereClause, whereArgs);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mDB.update(table, values, whereClause, whereArgs);
    }

    /** True when the statement ran. */
    public synchronized boolean execSQL(String sql) {
        // SQLite failures propagate as exceptions, so this returns true whenever it returns.
        mDB.execSQL(sql);
        return true;
    }

    public synchronized void execSQL(String sql, Object[] bindArgs) {
        mDB.execSQL(sql, bindArgs);
    }

    public boolean isTBExist(String tbName) {
        // Counts sqlite_master rows of type table with the given name. Both values are bound as
        // arguments, so names containing quotes need no escaping.
        Cursor c = mDB.rawQuery("select count(*) from sqlite_master where type == ? and name == ?",
                new String[]{"table", tbName});
        try {
            // An empty cursor or a count of 0 gives false, and the finally block closes the cursor
            // on every path.
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }
}
