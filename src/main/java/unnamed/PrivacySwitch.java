package unnamed;

import android.content.SharedPreferences;

/**
 * Whether the privacy consent step is switched on for this build (on unless the server turned it off),
 * kept in SharedPreferences.
 */
public class PrivacySwitch {
    private static final PrivacySwitch INSTANCE = new PrivacySwitch();

    public static PrivacySwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        SharedPreferences prefs = AppContext.getSharedPreferences("privacy_switch");
        return prefs.getBoolean("enabled", true);
    }
}
