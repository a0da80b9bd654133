package unnamed;

/**
 * The app's settings values (font size, image mode, push sound...); the same store as PrefsStore,
 * which the application reads them back from.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static void putBoolean(String key, boolean value) {
        PrefsStore.putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        PrefsStore.putInt(key, value);
    }

    public static int getInt(String key, int defValue) {
        return PrefsStore.getInt(key, defValue);
    }

    /** A stored time (ms); 0 when none. */
    public static long getValue(String key) {
        return PrefsStore.getLong(key, 0L);
    }
}
