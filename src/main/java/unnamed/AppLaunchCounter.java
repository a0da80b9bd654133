package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Remembers which one-time tips were shown (login, swipe, named tips) and whether the channels
 * must be fetched again at the next launch.
 */
public class AppLaunchCounter {
    private static final String PREFS = "launch_tips";
    /** A named tip is shown again at most once a day. */
    private static final long TIP_INTERVAL = 24L * 60 * 60 * 1000;
    private static AppLaunchCounter instance;

    public static synchronized AppLaunchCounter getInstance() {
        if (instance == null) {
            instance = new AppLaunchCounter();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean shouldShowLoginTip() {
        return !prefs().getBoolean("login_tip_shown", false);
    }

    public void markLoginTipShown() {
        prefs().edit().putBoolean("login_tip_shown", true).apply();
    }

    public boolean shouldShowSwipeTip() {
        return !prefs().getBoolean("swipe_tip_shown", false);
    }

    public void markSwipeTipShown() {
        prefs().edit().putBoolean("swipe_tip_shown", true).apply();
    }

    public void setNeedRefreshChannels(boolean need) {
        prefs().edit().putBoolean("need_refresh_channels", need).apply();
    }

    public boolean shouldShowTip(String tip) {
        return System.currentTimeMillis() - prefs().getLong("tip_" + tip, 0) > TIP_INTERVAL;
    }

    public void updateLastOptTime(String tip) {
        prefs().edit().putLong("tip_" + tip, System.currentTimeMillis()).apply();
    }
}
