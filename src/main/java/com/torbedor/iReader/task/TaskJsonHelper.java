package com.torbedor.iReader.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torbedor.iReader.DB.TaskDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the task report: the feature bits of a feature task and the json of the user's stored
 * read tasks and feature uses, with the post parameters that carry it.
 */
public class TaskJsonHelper {

    /** The feature is given as its mask bits (bit i is TaskDatabase.FEATURE_KEYS[i]). */
    public static int getFeatureMask(int feature) {
        return feature & ((1 << TaskDatabase.FEATURE_KEYS.length) - 1);
    }

    public static String getFeatureJson(int feature) throws JSONException {
        JSONObject json = new JSONObject();
        int mask = getFeatureMask(feature);
        for (int i = 0; i < TaskDatabase.FEATURE_KEYS.length; i++) {
            if ((mask & (1 << i)) != 0) {
                json.put(TaskDatabase.FEATURE_KEYS[i], 1);
            }
        }
        return json.toString();
    }

    /** The user's read tasks and the feature uses as json; "" when there is nothing to report. */
    public static String buildPostJson(String user) throws JSONException {
        SQLiteDatabase db = TaskDatabase.getInstance().getReadableDatabase();
        JSONArray reads = new JSONArray();
        Cursor c = db.rawQuery("SELECT bookid, chapterid, operation, wordcount, ts FROM read WHERE user = ?", new String[]{user});
        try {
            while (c.moveToNext()) {
                JSONObject o = new JSONObject();
                o.put("bookId", c.getString(0));
                o.put("chapterId", c.getString(1));
                o.put("operation", c.getString(2));
                o.put("wordCount", c.getInt(3));
                o.put("ts", c.getLong(4));
                reads.put(o);
            }
        } finally {
            c.close();
        }
        JSONArray features = new JSONArray();
        c = db.rawQuery("SELECT day, json, mask FROM feature", null);
        try {
            while (c.moveToNext()) {
                JSONObject o = new JSONObject();
                o.put("day", c.getString(0));
                o.put("feature", new JSONObject(c.getString(1)));
                o.put("mask", c.getInt(2));
                features.put(o);
            }
        } finally {
            c.close();
        }
        if (reads.length() == 0 && features.length() == 0) {
            return "";
        }
        JSONObject json = new JSONObject();
        json.put("user", user);
        json.put("read", reads);
        json.put("feature", features);
        return json.toString();
    }

    public static Map<String, String> buildPostParams(String user, String postJson) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("usr", user);
        params.put("data", postJson);
        return params;
    }
}
