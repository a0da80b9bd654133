package com.wellatro.news.api.performancereport;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures how long a document takes to show: a record is made when the document page opens, the
 * click time is noted, and the web view reports when the page title arrived.
 */
public class PerformanceDataSender {
    private static final String TAG = "PerformanceDataSender";
    private static final PerformanceDataSender INSTANCE = new PerformanceDataSender();

    private final Map<String, Record> records = new HashMap<>();

    private static class Record {
        String title;
        String source;
        int mediaType;
        String cType;
        long clickTime;
    }

    public static PerformanceDataSender getInstance() {
        return INSTANCE;
    }

    public synchronized void addRecord(String docId, String title, String source, int mediaType, String cType) {
        if (docId == null) {
            return;
        }
        Record record = new Record();
        record.title = title;
        record.source = source;
        record.mediaType = mediaType;
        record.cType = cType;
        records.put(docId, record);
    }

    public synchronized void recordClick(String docId) {
        Record record = docId == null ? null : records.get(docId);
        if (record != null) {
            record.clickTime = SystemClock.elapsedRealtime();
        }
    }

    /** The page of docId showed its title; reports the time since the click once. */
    public synchronized void reportWebView(String docId, boolean huanqiu, String title) {
        Record record = docId == null ? null : records.remove(docId);
        if (record == null || record.clickTime == 0) {
            return;
        }
        long cost = SystemClock.elapsedRealtime() - record.clickTime;
        Log.i(TAG, "doc " + docId + " (" + record.cType + ", " + record.source + ", huanqiu=" + huanqiu
                + ") shown in " + cost + " ms: " + title);
    }

    public synchronized void clear(String docId) {
        if (docId != null) {
            records.remove(docId);
        }
    }
}
