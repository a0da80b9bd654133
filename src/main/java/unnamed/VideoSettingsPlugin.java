package unnamed;

import android.content.SharedPreferences;

/**
 * The user's video setting "play the next video by itself", kept in SharedPreferences (on unless
 * switched off).
 */
public class VideoSettingsPlugin {
    public VideoSettingsPlugin() {
    }

    private SharedPreferences prefs() {
        return AppContext.getSharedPreferences("video_settings_plugin");
    }

    public boolean isAutoNextDisabled() {
        return prefs().getBoolean("auto_next_disabled", false);
    }
}
