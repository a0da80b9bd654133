/*
 * Stores one row per download, keyed by file path. save writes or replaces a row, loadAll rebuilds
 * FileDownload objects into the caller's map, and delete drops a row. The methods that touch the
 * database are synchronized on this helper, so calls from different threads do not interleave;
 * update simply saves again.
 */
package com.torbedor.iReader.fileDownload;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Keeps the file download tasks in a database, by file path, so they survive restarts.
 */
public class DownloadStore extends SQLiteOpenHelper {
    private static final String TABLE = "filedownload";

    public DownloadStore() {
        super(APP.getAppContext(), "filedownload.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // path is the primary key, which is what lets save replace an existing row for the same
        // file.
        db.execSQL("create table if not exists " + TABLE + " (path text primary key, url text, type integer,"
                + " name text, plugin text, auto integer, status integer, size integer, total integer, extras text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds to the given map, keyed by file path, and leaves entries for other paths alone; a
     * failure is logged and stops the loop, keeping the rows already read.
     */
    public synchronized void loadAll(LinkedHashMap<String, FileDownload> tasks) {
        Cursor c = null;
        try {
            c = getReadableDatabase().rawQuery("select * from " + TABLE, null);
            while (c.moveToNext()) {
                FileDownloadProperty p = new FileDownloadProperty(c.getInt(c.getColumnIndex("type")),
                        c.getString(c.getColumnIndex("url")), c.getString(c.getColumnIndex("path")),
                        c.getString(c.getColumnIndex("name")), c.getInt(c.getColumnIndex("auto")) != 0);
                p.pluginId = c.getString(c.getColumnIndex("plugin"));
                p.downloadInfo.status = c.getInt(c.getColumnIndex("status"));
                p.downloadInfo.downloadSize = c.getInt(c.getColumnIndex("size"));
                p.downloadInfo.totalSize = c.getInt(c.getColumnIndex("total"));
                if (p.downloadInfo.totalSize > 0) {
                    // Progress is a percentage, e.g. 300 of 1200 bytes gives 25; a total of 0
                    // leaves progress unset and avoids a division by zero.
                    p.downloadInfo.progress = 100f * p.downloadInfo.downloadSize / p.downloadInfo.totalSize;
                }
                // a download that was running when the app ended is paused now
                if (p.downloadInfo.status == downloader.DownloadInfo2.STATUS_RUNNING) {
                    p.downloadInfo.status = downloader.DownloadInfo2.STATUS_PAUSED;
                }
                // Extras are stored as a JSON object of strings; a null column is skipped.
                String extras = c.getString(c.getColumnIndex("extras"));
                if (extras != null) {
                    JSONObject json = new JSONObject(extras);
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String k = keys.next();
                        p.extras.put(k, json.getString(k));
                    }
                }
                // Each row becomes a FileDownload wrapping the rebuilt property.
                tasks.put(p.getFilePath(), new FileDownload(p));
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    public synchronized void save(FileDownload task) {
        FileDownloadProperty p = task.mFileProperty;
        // The status is written as it stands; a running download turns into a paused one only when
        // it is loaded back.
        ContentValues v = new ContentValues();
        v.put("path", p.getFilePath());
        v.put("url", p.downloadInfo.url);
        v.put("type", p.type);
        v.put("name", p.name);
        v.put("plugin", p.pluginId);
        v.put("auto", p.autoDownload ? 1 : 0);
        v.put("status", p.downloadInfo.status);
        v.put("size", p.downloadInfo.downloadSize);
        v.put("total", p.downloadInfo.totalSize);
        // The extras map becomes a JSON object string, which loadAll reads back key by key.
        v.put("extras", new JSONObject(p.extras).toString());
        try {
            // CONFLICT_REPLACE makes this an insert-or-update by path, so save works for new and
            // known tasks alike; errors are logged, not thrown.
            getWritableDatabase().insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    public void update(FileDownload task) {
        save(task);
    }

    public synchronized void delete(String path) {
        try {
            // A path with no row removes nothing and raises no error.
            getWritableDatabase().delete(TABLE, "path=?", new String[]{path});
        } catch (Exception e) {
            LOG.e(e);
        }
    }
}
