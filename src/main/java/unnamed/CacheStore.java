package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A small key-value cache kept in the app's SharedPreferences file "cache_store"; a value read back
 * comes out as the type it was put in, or the default when the key is absent.
 */
public class CacheStore {

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("cache_store", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        Object value = prefs().getAll().get(key);
        return value == null ? defaultValue : (T) value;
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
