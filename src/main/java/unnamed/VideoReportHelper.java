package unnamed;

import com.wellatro.news.data.message.PushMeta;

/**
 * Report helpers of the video player.
 */
public final class VideoReportHelper {

    private VideoReportHelper() {
    }

    /**
     * A player listener that knows the page a video plays on (page id, online page) and the push
     * that opened it, for the play reports of that page.
     */
    public static class ReportListener extends VideoLayoutListener {
        private final int pageEnumId;
        private final int onlinePage;
        private PushMeta pushMeta;

        public ReportListener(int pageEnumId, int onlinePage) {
            this.pageEnumId = pageEnumId;
            this.onlinePage = onlinePage;
        }

        public void setPushMeta(PushMeta pushMeta) {
            this.pushMeta = pushMeta;
        }

        public PushMeta getPushMeta() {
            return pushMeta;
        }

        public int getPageEnumId() {
            return pageEnumId;
        }

        public int getOnlinePage() {
            return onlinePage;
        }
    }
}
