package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.task.FeatureTask;
import com.torbedor.iReader.task.UploadTask;
import com.torbedor.iReader.tools.DATE;

/**
 * The reading tasks kept for the task report: read records not yet reported ("read" table),
 * records already reported ("upload" table; their read time counts as synced) and the daily
 * feature use ("feature" table). A record's wordCount is its reading time.
 */
public class TaskDatabase extends SQLiteOpenHelper {

    /** The features whose use is counted each day (FeatureTask's mask bits, in this order). */
    public static final String[] FEATURE_KEYS = {"font", "theme", "bright", "autoread", "tts", "idea", "share", "search"};

    private static TaskDatabase sInstance;

    private TaskDatabase() {
        super(APP.getAppContext(), "task.db", null, 1);
    }

    public static synchronized TaskDatabase getInstance() {
        if (sInstance == null) {
            sInstance = new TaskDatabase();
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String cols = " (id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, bookid TEXT, chapterid TEXT,"
                + " operation TEXT, wordcount INTEGER, ts INTEGER, day TEXT)";
        db.execSQL("CREATE TABLE read" + cols);
        db.execSQL("CREATE TABLE upload" + cols);
        db.execSQL("CREATE TABLE feature (id INTEGER PRIMARY KEY AUTOINCREMENT, day TEXT, json TEXT, mask INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void insert(String table, UploadTask task) {
        ContentValues v = new ContentValues();
        v.put("user", task.user);
        v.put("bookid", task.bookId);
        v.put("chapterid", task.chapterId);
        v.put("operation", task.operation);
        v.put("wordcount", task.wordCount);
        v.put("ts", task.timeStamp);
        v.put("day", DATE.getDateYMD(task.timeStamp));
        getWritableDatabase().insert(table, null, v);
    }

    public void insertReadTask(UploadTask task) {
        insert("read", task);
    }

    public void insertUploadTask(UploadTask task) {
        insert("upload", task);
    }

    public void insertFeatureTask(FeatureTask task) {
        ContentValues v = new ContentValues();
        v.put("day", DATE.getDateYMD(task.date.getTime()));
        v.put("json", task.featureJson);
        v.put("mask", task.mask);
        getWritableDatabase().insert("feature", null, v);
    }

    /** Drops the records of days before the given day ("yyyy-MM-dd"). */
    public void clearTasks(String date) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {date};
        db.delete("read", "day < ?", args);
        db.delete("upload", "day < ?", args);
        db.delete("feature", "day < ?", args);
    }

    /** Drops the user's unreported records made before the time stamp (ms). */
    public void clearUserTasks(String timeStamp, String user) {
        getWritableDatabase().delete("read", "user = ? AND ts < ?", new String[]{user, timeStamp});
    }

    private long sum(String table, String where, String[] args) {
        Cursor c = getReadableDatabase().rawQuery("SELECT SUM(wordcount) FROM " + table + " WHERE " + where, args);
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    public long getLocalReadTime(String user) {
        return sum("read", "user = ?", new String[]{user});
    }

    public long getSyncedReadTime(String user) {
        return sum("upload", "user = ?", new String[]{user});
    }

    public int getReadTimeOfDay(String user, String date) {
        String[] args = {user, date};
        return (int) (sum("read", "user = ? AND day = ?", args) + sum("upload", "user = ? AND day = ?", args));
    }
}
