package unnamed;

/**
 * Reports a click on a recommendation notification, by where it came from (such as "hot_word").
 */
public final class HotWordReporter {
    private HotWordReporter() {
    }

    public static void report(String source) {
        new ReportEvent.Builder(2502).addCustomParam("click_source", source).submit();
    }
}
