package unnamed;

/**
 * Reports the first scroll of the home lists after the app opens; later scrolls are not reported.
 */
public final class FirstScrollReporter {
    private static boolean reported;

    private FirstScrollReporter() {
    }

    public static synchronized void report(String channelId, String channelFromId, int page) {
        if (reported) {
            return;
        }
        reported = true;
        new ReportEvent.Builder(801).page(page).channelId(channelId).channelFromId(channelFromId)
                .addCustomParam("first_scroll", 1).submit();
    }
}
