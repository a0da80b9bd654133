package unnamed;

/**
 * The recommended-news notification as the settings page reports it: where the page was opened
 * from, and the switch (the notification service is told at once).
 */
public class NotificationReport {
    public static void reportSource(String source) {
        EventTracker.trackEvent(null, "notificationRecommendSource", "source", source);
    }

    public static void reportToggle(boolean open, boolean enabled) {
        SearchHotNotifier.update(open, enabled);
    }
}
