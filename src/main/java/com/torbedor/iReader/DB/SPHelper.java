/*
 * Wraps one SharedPreferences file, opened in the constructor with the mode from
 * APP.getPreferenceMode. getInstance lazily builds the shared instance for the
 * com.torbedor.iReader_preferences file. Each getter returns the given default when the key is
 * missing. Every setter and remove apply their edit at once in memory and write it to disk in the
 * background.
 */
package com.torbedor.iReader.DB;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * The reader's lasting settings, kept in one SharedPreferences file.
 */
public class SPHelper {

    private static SPHelper sInstance;

    private final SharedPreferences mPrefs;

    /**
     * Protected so subclasses can choose another file name; APP's context must be ready before
     * this runs.
     */
    protected SPHelper(String name) {
        mPrefs = APP.getAppContext().getSharedPreferences(name, APP.getPreferenceMode());
    }

    /**
     * Synchronized so concurrent first calls share one instance. The result is always a plain
     * SPHelper built here, never a subclass object.
     */
    public static synchronized SPHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SPHelper("com.torbedor.iReader_preferences");
        }
        return sInstance;
    }

    public boolean getBoolean(String key, boolean def) {
        return mPrefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return mPrefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return mPrefs.getLong(key, def);
    }

    public String getString(String key, String def) {
        return mPrefs.getString(key, def);
    }

    public void setBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void setInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void setLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public void setString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }
}
