package unnamed;

/**
 * The app's shared key-value settings, under the names some callers use (see PrefsStore).
 */
public class PreferenceUtil {

    public static boolean getBoolean(String key) {
        return PrefsStore.getBoolean(key);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsStore.putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        PrefsStore.putInt(key, value);
    }

    public static long getLong(String key) {
        return PrefsStore.getLong(key);
    }

    public static void putLong(String key, long value) {
        PrefsStore.putLong(key, value);
    }
}
