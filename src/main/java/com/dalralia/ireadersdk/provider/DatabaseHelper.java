package com.dalralia.ireadersdk.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind AccountProvider: one table "user" with the account the host app handed
 * over (row _id 1).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "ireader_account.db";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS user (_id INTEGER PRIMARY KEY, uid TEXT, token TEXT, type TEXT, ext TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
