/*
 * Stores chapter download tasks in an SQLite table so the download list survives restarts.
 * getInstance returns the one instance. Each row is keyed by the task's chapter file path, so
 * writing a task again replaces its row. loadTasks rebuilds tasks from the rows, update and
 * insertAll write them, and delete, clearAll and updateAllStatus remove or change rows.
 */
package com.torbedor.iReader.core.download.logic;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chapter download tasks in a database (by chapter file path), so the download list
 * survives restarts.
 */
public class ModuleBinder extends SQLiteOpenHelper {
    private static final String TABLE = "downloadtask";
    private static ModuleBinder sInstance;

    private ModuleBinder() {
        super(APP.getAppContext(), "chapterdownload.db", null, 1);
    }

    /**
     * Synchronized, so two callers that arrive at once before the instance exists share one
     * helper.
     */
    public static synchronized ModuleBinder getInstance() {
        if (sInstance == null) {
            sInstance = new ModuleBinder();
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // path is the primary key, which the replace in update relies on; booleans are stored as
        // the integers 0 or 1.
        db.execSQL("create table if not exists " + TABLE + " (path text primary key, bookId integer,"
                + " bookName text, chapterId integer, chapterName text, type integer, url text,"
                + " status integer, autoDownload integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized List<DownloadTask> loadTasks() {
        List<DownloadTask> list = new ArrayList<DownloadTask>();
        Cursor c = null;
        try {
            c = getReadableDatabase().rawQuery("select * from " + TABLE, null);
            while (c.moveToNext()) {
                // The constructor rebuilds path from the book id, chapter and type; the path
                // column is not read.
                DownloadTask task = new DownloadTask(c.getInt(c.getColumnIndex("bookId")),
                        c.getString(c.getColumnIndex("bookName")), c.getInt(c.getColumnIndex("chapterId")),
                        c.getString(c.getColumnIndex("chapterName")), c.getInt(c.getColumnIndex("type")));
                task.downloadUrl = c.getString(c.getColumnIndex("url"));
                task.mDownloadInfo.url = task.downloadUrl;
                task.mDownloadInfo.status = c.getInt(c.getColumnIndex("status"));
                task.autoDownload = c.getInt(c.getColumnIndex("autoDownload")) != 0;
                list.add(task);
            }
        } catch (Exception e) {
            // A failed read is logged, and the method returns the tasks read so far instead of
            // throwing.
            LOG.e(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    public synchronized void update(DownloadTask task) {
        ContentValues v = new ContentValues();
        v.put("path", task.path);
        v.put("bookId", task.bookId);
        v.put("bookName", task.bookName);
        v.put("chapterId", task.chapterId);
        v.put("chapterName", task.chapterName);
        v.put("type", task.type);
        v.put("url", task.downloadUrl);
        v.put("status", task.mDownloadInfo.status);
        v.put("autoDownload", task.autoDownload ? 1 : 0);
        // CONFLICT_REPLACE makes this an upsert: a task whose path is already stored overwrites
        // its row.
        getWritableDatabase().insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void insertAll(ArrayList<DownloadTask> tasks) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction covers all rows; update calls getWritableDatabase again and gets the
        // same open database, and the reentrant lock lets these nested calls go through.
        db.beginTransaction();
        try {
            for (DownloadTask task : tasks) {
                update(task);
            }
            db.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was never reached, for example because an update threw,
            // endTransaction rolls back every row of the batch.
            db.endTransaction();
        }
    }

    public synchronized void delete(DownloadTask task) {
        getWritableDatabase().delete(TABLE, "path=?", new String[]{task.path});
    }

    public synchronized void clearAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public synchronized void updateAllStatus(int status) {
        ContentValues v = new ContentValues();
        v.put("status", status);
        // There is no where clause, so every stored task gets this status.
        getWritableDatabase().update(TABLE, v, null, null);
    }
}
