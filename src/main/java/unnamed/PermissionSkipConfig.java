package unnamed;

import android.content.SharedPreferences;

/**
 * Server-set value of the privacy permission step (0: the step is skipped), kept in SharedPreferences.
 */
public class PermissionSkipConfig {
    public PermissionSkipConfig() {
    }

    private SharedPreferences prefs() {
        return AppContext.getSharedPreferences("permission_skip_config");
    }

    public int getValue() {
        return prefs().getInt("value", 1);
    }
}
