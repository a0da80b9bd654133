package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the settings classes that keep their values in a preferences file of their own.
 */
public class BasePreference {
    private final String preferencesName;
    private SharedPreferences preferences;

    public BasePreference(String preferencesName) {
        this.preferencesName = preferencesName;
    }

    /**
     * Opened on first use, so a subclass singleton can be made before the application is up.
     */
    protected SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = AppContext.getContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    /**
     * Written to disk before returning.
     */
    public void commitLong(String key, long value) {
        getPreferences().edit().putLong(key, value).commit();
    }
}
