/*
 * Opens one preferences file by name when constructed and gives subclasses typed reads with
 * defaults plus a raw editor; the subclass commits or applies whatever it writes through that
 * editor.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Base of a configuration kept in a preferences file of its own.
 */
public abstract class SharedPrefsConfig {
    private final SharedPreferences prefs;

    protected SharedPrefsConfig(String name) {
        prefs = AppContext.getSharedPreferences(name);
    }

    protected int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    protected long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * The returned set must not be changed in place; copy it before editing and then write the
     * copy back.
     */
    protected Set<String> getStringSet(String key, Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    protected SharedPreferences.Editor edit() {
        return prefs.edit();
    }
}
