/*
 * Stores the experience-mode switch as one boolean in a private preferences file, and reads it
 * back with false when nothing was saved.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;

/**
 * Whether experience mode is on, kept across restarts.
 */
public class ExperienceModeHelper {
    private static final String PREFS = "experience_mode";
    private static final String KEY = "enabled";

    public static void setEnabled(boolean enabled) {
        // apply() writes to disk in the background, but isEnabled() sees the new value at once.
        HipuApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY, enabled).apply();
    }

    public static boolean isEnabled() {
        return HipuApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY, false);
    }
}
