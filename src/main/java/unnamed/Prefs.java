package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;

/**
 * The app's shared key-value settings, under the names the video player uses (see PrefsStore).
 */
public class Prefs {

    public static boolean getBoolean(String key, boolean defValue) {
        return PrefsStore.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsStore.putBoolean(key, value);
    }

    public static long getLong(String key) {
        return PrefsStore.getLong(key);
    }

    /** Removes the key from the same "settings" preferences PrefsStore uses. */
    public static void remove(String key) {
        HipuApplication.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
