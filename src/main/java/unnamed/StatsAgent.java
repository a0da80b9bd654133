package unnamed;

import android.content.Context;

/**
 * Usage statistics of the favourites screen, sent through AnalyticsReporter.
 */
public final class StatsAgent {

    private StatsAgent() {
    }

    public static void onEvent(Context context, String event) {
        AnalyticsReporter.reportEvent(context, event);
    }

    public static void onEventWithParam(Context context, String event, String name, String value) {
        AnalyticsReporter.reportEventSingle(context, event, name, value);
    }

    /** A favourite was removed; actionSrc tells from where. */
    public static void onRemoveFavorite(Context context, String actionSrc) {
        AnalyticsReporter.reportUnlikeNews(context, actionSrc);
    }

    /** A news item was opened; actionSrc tells from where. */
    public static void onOpenNews(Context context, String actionSrc) {
        AnalyticsReporter.reportClickDoc(context, actionSrc);
    }
}
