package unnamed;

/**
 * Makes the report listener of a page's video player, for the page id and online page given.
 */
public final class VideoPageListenerFactory {

    private VideoPageListenerFactory() {
    }

    public static ReportListener create(int pageEnumId, int onlinePage) {
        return new ReportListener(pageEnumId, onlinePage);
    }

    public static ReportListener createListener(int pageEnumId, int onlinePage) {
        return create(pageEnumId, onlinePage);
    }

    public static class ReportListener extends VideoReportHelper.ReportListener {
        public ReportListener(int pageEnumId, int onlinePage) {
            super(pageEnumId, onlinePage);
        }
    }
}
