package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings that a partner entry brings to the first start: which bottom tab to open first (-1 the
 * home page, 1 the theme tab, 2 the reboot tab) and the tab setting to report.
 */
public class WelcomeConfig {
    private static final String PREFS_NAME = "welcome_config";
    private static volatile WelcomeConfig instance;

    private final SharedPreferences prefs;

    private WelcomeConfig(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static WelcomeConfig getInstance() {
        if (instance == null) {
            synchronized (WelcomeConfig.class) {
                if (instance == null) {
                    instance = new WelcomeConfig(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    public int getBottomTabConfig() {
        return prefs.getInt("bottom_tab_config", -1);
    }

    public int getReportedTabConfig() {
        return prefs.getInt("reported_tab_config", getBottomTabConfig());
    }
}
