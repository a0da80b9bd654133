/*
 * Holds one lazily created helper for the database named DBAdapter.DATABASE_NAME at version 1,
 * built on the application context. onCreate runs only when that database does not exist yet and
 * runs DBAdapter's eleven create statements in order. onUpgrade is empty, so edits to those
 * statements do not change a database that already exists.
 */
package com.torbedor.iReader.DB;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.APP;

/**
 * Opens the reader's database (iReader.db) and creates its tables the first time.
 */
public class DBListener extends SQLiteOpenHelper {

    private static DBListener sInstance;

    private DBListener() {
        super(APP.getAppContext(), DBAdapter.DATABASE_NAME, null, 1);
    }

    /**
     * Synchronized so concurrent first calls build only one helper.
     */
    public static synchronized DBListener getInstance() {
        if (sInstance == null) {
            sInstance = new DBListener();
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBAdapter.getSQLCreateBookList());
        db.execSQL(DBAdapter.getSQLCreateMagazine());
        db.execSQL(DBAdapter.getSQLCreateDownloadList());
        db.execSQL(DBAdapter.getSQLCreateHistoryList());
        db.execSQL(DBAdapter.getSQLCreateHighLightList());
        db.execSQL(DBAdapter.getSQLCreateMarkList());
        db.execSQL(DBAdapter.getSQLCreateOpenMode());
        db.execSQL(DBAdapter.getSQLCreateShelfItem());
        db.execSQL(DBAdapter.getSQLCreateSign());
        db.execSQL(DBAdapter.getInstance().getSQLCreateTxtUploadTable());
        db.execSQL(DBAdapter.getInstance().getSQLCreateExtraTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
