package unnamed;

/**
 * Reports what the user did with the hot-search recommendation notification.
 */
public final class NotificationReporter {

    private NotificationReporter() {
    }

    public static void report(String action) {
        Analytics.onEvent(AppContext.getContext(), "notification_recommend", "action", action);
    }
}
