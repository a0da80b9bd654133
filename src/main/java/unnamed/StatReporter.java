package unnamed;

import android.content.Context;

/**
 * Counts UI events (navigation clicks and the like) through EventTracker, optionally with the
 * source they came from.
 */
public class StatReporter {

    public static void onEvent(Context context, String event) {
        EventTracker.trackEvent(context, event);
    }

    public static void onEventWithSource(Context context, String event, String source) {
        EventTracker.trackEvent(context, event, "source", source);
    }

    public static void onNaviDocClick(Context context, String source) {
        onEventWithSource(context, "naviDocClick", source);
    }
}
