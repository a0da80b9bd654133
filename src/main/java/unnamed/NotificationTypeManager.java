package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

/**
 * Which kinds of resident notification (e.g. "notification_type_search_hot") the user turned on,
 * and whether the system blocks the app's notifications altogether.
 */
public final class NotificationTypeManager {

    private NotificationTypeManager() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("notification_types", Context.MODE_PRIVATE);
    }

    public static void enable(String type) {
        prefs().edit().putBoolean(type, true).apply();
    }

    public static void disable(String type) {
        prefs().edit().putBoolean(type, false).apply();
    }

    public static boolean isEnabled(String type) {
        return prefs().getBoolean(type, false);
    }

    public static boolean isNotificationBlocked() {
        return !NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
    }
}
