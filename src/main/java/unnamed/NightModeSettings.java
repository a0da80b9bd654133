/*
 * Process-wide singleton that keeps the night-mode flag in memory and writes each change to the
 * app_pref preferences file.
 */
package unnamed;

/**
 * 夜间模式设置
 */

public class NightModeSettings extends PrefsStore2 {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully loaded instance.
     */
    private static volatile NightModeSettings sInstance;
    private static final String SHARE_NIGHT_MODE = "app_pref";
    private static final String KEY_CUR_NIGHT_MODE = "cur_night_mode";

    private boolean nightMode;

    private NightModeSettings() {
        // Needs NightModeManager.setContext to have run first.
        super(SHARE_NIGHT_MODE, NightModeManager.getContext());
    }

    public static NightModeSettings getInstance() {
        if (sInstance == null) {
            synchronized (NightModeSettings.class) {
                if (sInstance == null) {
                    NightModeSettings instance = new NightModeSettings();
                    // Loaded before publication, so no thread sees an unloaded flag; a missing key
                    // reads as day mode.
                    instance.nightMode = instance.loadNightMode();
                    sInstance = instance;
                }
            }
        }
        return sInstance;
    }

    private boolean loadNightMode() {
        return getBoolean(KEY_CUR_NIGHT_MODE, false);
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean val) {
        nightMode = val;
        putBoolean(KEY_CUR_NIGHT_MODE, nightMode);
    }

}
