package unnamed;

import android.content.SharedPreferences;

/**
 * Server-set switch of the home page setting card (pick which channel opens first), kept in
 * SharedPreferences.
 */
public class HomeSettingPlugin {
    public HomeSettingPlugin() {
    }

    private SharedPreferences prefs() {
        return AppContext.getSharedPreferences("home_setting_plugin");
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", true);
    }
}
