/*
 * Thin wrappers that send interest-page events to ActionReporter, AnalyticsReporter and
 * EventTracker.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;

/**
 * Statistics of the interest pages (page 59 gender and interests, 60 interests).
 */
public class InterestStatistics {
    public static void reportPageEnter(int page) {
        ActionReporter.reportPageEnter(page, new ContentValues());
    }

    /**
     * The action and params go under the keys "action" and "params" of one ContentValues per
     * click.
     */
    public static void reportClick(String action, int page, String params) {
        ContentValues values = new ContentValues();
        values.put("action", action);
        values.put("params", params);
        AnalyticsReporter.reportClickEvent(page, values);
    }

    /**
     * The activity must be non-null, since its class name is read.
     */
    public static void reportPageExit(Activity activity) {
        EventTracker.trackEvent(activity, "interestPageExit", activity.getClass().getSimpleName());
    }
}
