package unnamed;

import android.content.Context;

/**
 * The analytics events of the screens (page events, clicks, thumbs): AnalyticsReporter, plus
 * onEvent names for a plain event and an event with a label.
 */
public class Analytics2 extends AnalyticsReporter {

    public static void onEvent(Context ctx, String eventName) {
        reportEvent(ctx, eventName);
    }

    public static void onEventWithLabel(Context ctx, String eventName, String label) {
        reportEventWithAction(ctx, eventName, label);
    }
}
