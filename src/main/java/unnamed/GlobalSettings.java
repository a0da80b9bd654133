package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Settings kept for the whole app: the push guide's time windows from the config and when it was last shown. */
public class GlobalSettings {
    private static volatile GlobalSettings instance;

    private final SharedPreferences prefs;

    private GlobalSettings(Context context) {
        prefs = context.getSharedPreferences("global_settings", Context.MODE_PRIVATE);
    }

    public static GlobalSettings getInstance() {
        if (instance == null) {
            synchronized (GlobalSettings.class) {
                if (instance == null) {
                    instance = new GlobalSettings(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    public String getPushGuideConfig() {
        return prefs.getString("push_guide_config", null);
    }

    /** The user closed the guide: its windows are dropped, so it is not shown again. */
    public void closePushGuide() {
        prefs.edit().remove("push_guide_config").apply();
    }

    public String getPushGuideShownKey() {
        return prefs.getString("push_guide_shown_key", null);
    }

    public void setPushGuideShownKey(String key) {
        prefs.edit().putString("push_guide_shown_key", key).apply();
    }
}
