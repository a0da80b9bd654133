package com.torbedor.iReader.DB;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * Small counters and flags of the reader kept in preferences (e.g. how often a book's audio
 * relation was offered).
 */
public class KeyValueStore {

    public static final String PREF_NAME = "reader_kv";
    public static final KeyValueStore INSTANCE = new KeyValueStore();

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
