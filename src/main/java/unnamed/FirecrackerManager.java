package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The firecracker festival activity: its time window, pages and pictures, and the float and
 * dialog the user closed.
 */
public class FirecrackerManager {
    private static final String PREFS = "firecracker";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs() {
        return AppContext.getSharedPreferences(PREFS);
    }

    public static String getPageUrl() {
        return prefs().getString("page_url", "");
    }

    public static String getActivityUrl() {
        return prefs().getString("activity_url", getPageUrl());
    }

    public static String getIconUrl() {
        return prefs().getString("icon_url", "");
    }

    public static String getFloatImageUrl() {
        return prefs().getString("float_image_url", "");
    }

    /** The server switch of the activity. */
    public static boolean isSwitchOn() {
        return prefs().getBoolean("switch_on", false);
    }

    /** True inside the activity's time window. */
    public static boolean isActive() {
        long now = System.currentTimeMillis();
        return now >= prefs().getLong("start_time", 0) && now < prefs().getLong("end_time", 0);
    }

    public static boolean isEnabled() {
        return isSwitchOn() && isActive() && !TextUtils.isEmpty(getPageUrl());
    }

    public static boolean isFirecrackerActivityOn() {
        return isEnabled();
    }

    public static boolean shouldShowFloat() {
        return prefs().getLong("float_closed_day", -1) != today();
    }

    public static void markFloatClosed() {
        prefs().edit().putLong("float_closed_day", today()).apply();
    }

    public static void saveMyDialogCloseTime(long time) {
        prefs().edit().putLong("dialog_close_time", time).apply();
    }

    /** Each close counts; the dialog is offered again on a later day. */
    public static void onMyDialogClosed() {
        prefs().edit().putInt("dialog_close_count", prefs().getInt("dialog_close_count", 0) + 1).apply();
    }

    private static long today() {
        long now = System.currentTimeMillis();
        return (now + java.util.TimeZone.getDefault().getOffset(now)) / DAY_MS;
    }
}
