/*
 * Static access to one SharedPreferences file named "settings": each call looks the file up
 * through the application instance, then reads or writes a single key. Writes use apply(), so the
 * in-memory value changes at once and the disk write happens in the background. One-argument
 * getters pass false, 0, 0L or null to their two-argument forms.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * The app's general key-value settings, in the "settings" preferences. Reads without a default
 * give false, 0 or null.
 */
public final class PrefsStore {
    private static final String NAME = "settings";

    private PrefsStore() {
    }

    /**
     * The file is fetched again on every call instead of being kept in a field. Android hands back
     * the same instance for the same name, so this stays cheap. It needs
     * HipuApplication.getInstance() to be non-null.
     */
    private static SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException rather than
     * returning the default, as SharedPreferences does for every typed getter here.
     */
    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    /** Removes every stored setting. */
    public static void clear() {
        prefs().edit().clear().apply();
    }

    /**
     * Alias of clear(); both remove every key.
     */
    public static void clearAll() {
        clear();
    }
}
