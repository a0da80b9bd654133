package unnamed;

import android.content.Context;

/**
 * Counts a named UI event.
 */
public class ReportEventUtil {

    public static void reportLog(Context context, String event) {
        EventTracker.trackEvent(context, event);
    }
}
