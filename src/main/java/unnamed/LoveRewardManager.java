package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The "love reward" campaign: its time window, pages and images come from the online config stored
 * in the "love_reward" preferences; the float and rule float can be closed for the day, and the
 * reward panel's close count is kept across starts.
 */
public class LoveRewardManager {
    private static final String PREFS = "love_reward";
    private static final String KEY_START = "start_time";
    private static final String KEY_END = "end_time";
    private static final String KEY_HOME_URL = "home_url";
    private static final String KEY_REWARD_URL = "reward_url";
    private static final String KEY_FLOAT_IMAGE = "float_image_url";
    private static final String KEY_BOX_ICON = "box_icon_url";
    private static final String KEY_FLOAT_CLOSED_DAY = "float_closed_day";
    private static final String KEY_RULE_FLOAT_CLOSED_DAY = "rule_float_closed_day";
    private static final String KEY_CLOSE_COUNT = "close_count";
    // The panel opens by itself until the user has closed it this many times.
    private static final int MAX_AUTO_SHOW_CLOSES = 3;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs() {
        return AppContext.getSharedPreferences(PREFS);
    }

    public static long getStartTime() {
        return prefs().getLong(KEY_START, 0);
    }

    public static long getEndTime() {
        return prefs().getLong(KEY_END, 0);
    }

    public static String getHomeUrl() {
        return prefs().getString(KEY_HOME_URL, "");
    }

    public static String getRewardUrl() {
        return prefs().getString(KEY_REWARD_URL, "");
    }

    public static String getFloatImageUrl() {
        return prefs().getString(KEY_FLOAT_IMAGE, "");
    }

    public static String getBoxIconUrl() {
        return prefs().getString(KEY_BOX_ICON, "");
    }

    /** True while the campaign runs: now is inside its window and it has a home page. */
    public static boolean isEnabled() {
        long now = System.currentTimeMillis();
        return now >= getStartTime() && now < getEndTime() && !TextUtils.isEmpty(getHomeUrl());
    }

    public static boolean isRewardAvailable() {
        return isEnabled() && !TextUtils.isEmpty(getRewardUrl());
    }

    public static boolean shouldShowReward() {
        return isRewardAvailable() && getCloseCount() < MAX_AUTO_SHOW_CLOSES;
    }

    public static boolean shouldShowFloat() {
        return prefs().getLong(KEY_FLOAT_CLOSED_DAY, -1) != today();
    }

    public static void markFloatClosed() {
        prefs().edit().putLong(KEY_FLOAT_CLOSED_DAY, today()).apply();
    }

    public static void markRuleFloatClosed() {
        prefs().edit().putLong(KEY_RULE_FLOAT_CLOSED_DAY, today()).apply();
    }

    public static int getCloseCount() {
        return prefs().getInt(KEY_CLOSE_COUNT, 0);
    }

    public static void setCloseCount(int count) {
        prefs().edit().putInt(KEY_CLOSE_COUNT, count).apply();
    }

    private static long today() {
        long now = System.currentTimeMillis();
        return (now + java.util.TimeZone.getDefault().getOffset(now)) / DAY_MS;
    }
}
