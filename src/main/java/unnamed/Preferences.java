/*
 * Static helpers for user switches and one-time flags that pass every read and write straight to
 * PrefsStore, so a value set here is the same value PrefsStore and the other settings helpers
 * read. Several methods are plain aliases of others: setBoolean and setFlag call putBoolean,
 * getFlag calls getBoolean, and isFlagSet calls hasKey.
 */
package unnamed;

/**
 * User switches and one-time flags (share prompts, tips shown), kept with the other settings in
 * PrefsStore so both read the same values.
 */
public final class Preferences {

    private Preferences() {
    }

    public static boolean hasKey(String key) {
        return PrefsStore.contains(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PrefsStore.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsStore.putBoolean(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * Reports only whether the key is present, not its value, so a flag stored as false still
     * counts as set.
     */
    public static boolean isFlagSet(String key) {
        return hasKey(key);
    }

    public static boolean getFlag(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static void setFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        PrefsStore.putInt(key, value);
    }

    public static void putLong(String key, long value) {
        PrefsStore.putLong(key, value);
    }

    public static void putString(String key, String value) {
        PrefsStore.putString(key, value);
    }

    public static String getString(String key) {
        return PrefsStore.getString(key);
    }

    /**
     * Wipes the whole shared store, not just the keys written through this class.
     */
    public static void clear() {
        PrefsStore.clear();
    }
}
