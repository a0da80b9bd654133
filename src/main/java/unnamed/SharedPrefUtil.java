package unnamed;

/**
 * Values the app keeps across launches, in its default preferences file.
 */
public class SharedPrefUtil {
    private static final String PREFS = "shared_pref_util";

    public static void putLong(String key, long value) {
        AppContext.getSharedPreferences(PREFS).edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return AppContext.getSharedPreferences(PREFS).getLong(key, defaultValue);
    }
}
