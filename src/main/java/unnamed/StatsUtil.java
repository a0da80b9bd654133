package unnamed;

import android.content.Context;

/**
 * Counts a named event (see EventTracker).
 */
public class StatsUtil {
    public static void onEvent(Context context, String event) {
        EventTracker.onEvent(context, event);
    }
}
