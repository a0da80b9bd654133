package unnamed;

/**
 * The app's shared key-value settings, under the names some callers use (see PrefsStore).
 */
public class PrefsUtil {

    public static void setBoolean(String key, boolean value) {
        PrefsStore.putBoolean(key, value);
    }

    public static boolean getBoolean(String key) {
        return PrefsStore.getBoolean(key);
    }

    public static int getInt(String key, int defValue) {
        return PrefsStore.getInt(key, defValue);
    }

    public static long getLong(String key) {
        return PrefsStore.getLong(key);
    }
}
