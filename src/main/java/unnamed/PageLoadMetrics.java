/*
 * Collects timings for loading one article page and writes them to the debug log. Callers bracket
 * the content fetch with markFetchStart and markFetchEnd, mark the first page start with
 * markPageStarted, and may store network timings with setTimings. recordLoadMetrics then logs the
 * fetch time and the container's web load data, and logs the stored timings only for items whose
 * type is not 0. A value of -1 means that mark has not happened.
 */
package unnamed;

import com.wellatro.news.ui.content.ContentContainer;

import java.net.URL;

public class PageLoadMetrics {
    private static final String TAG = PageLoadMetrics.class.getSimpleName();

    private long fetchStartTime = -1;
    private long fetchDuration = -1;
    private long pageStartTime = -1;

    private URL url;
    private int dnsTime;
    private int connectTime;
    private int ttfbTime;
    private int basePageTime;
    private int frontEndTime;

    public void markFetchStart() {
        fetchStartTime = System.currentTimeMillis();
        LogUtils.logDebug(TAG, "Fetch fetchDocContent:" + fetchStartTime);
    }

    /**
     * Assumes markFetchStart has already run, since the duration is measured from fetchStartTime.
     */
    public void markFetchEnd() {
        fetchDuration = System.currentTimeMillis() - fetchStartTime;
    }

    public void recordLoadMetrics(ContentContainer appView, final NewsItem item) {
        if (item == null) {
            return;
        }

        if (item == null) {
            LogUtils.logDebug(TAG, "NewsData is null");
            return;
        }

        // Only containers with content type 0 are measured.
        if (appView.contentType != 0) {
            LogUtils.logDebug(TAG, "No need to send measure data.");
            return;
        }
        // Items of type 0 count as cached, so the stored network timings are not logged for them.
        final boolean isCached = item.type == 0;

        if (fetchStartTime == -1) {
            LogUtils.logDebug(TAG, "Fetch data from cache.");
        } else {
            // When the fetch was never marked as finished, it is measured up to now, e.g. a start
            // at 5000 and a current time of 5300 give 300 ms.
            if (fetchDuration == -1) {
                fetchDuration = System.currentTimeMillis() - fetchStartTime;
            }
            LogUtils.logDebug(TAG, "Fetch time = " + fetchDuration + "ms.");
        }
        WebViewCard.LoadTimes loadTimes = appView.getWebPageLoadData();
        if (loadTimes != null) {
            LogUtils.logDebug(TAG, "load duration = " + loadTimes.totalMillis + ", isSuccessful = " + loadTimes.loaded);
        }
        if (!isCached) {
            logTimings(url, dnsTime, connectTime, ttfbTime, basePageTime, frontEndTime);
        }
    }

    public void markPageStarted() {
        // Only the first call sets the time, so later calls keep the earliest page start.
        if (pageStartTime == -1) {
            pageStartTime = System.currentTimeMillis();
        }
        LogUtils.logDebug(TAG, "onPageStarted");
    }

    public void setTimings(
            final URL url,
            final int dnsTime,
            final int connectionTime,
            final int ttfbTime,
            final int basePageTime,
            final int frontEndTime) {
        this.url = url;
        this.dnsTime = dnsTime;
        this.connectTime = connectionTime;
        this.ttfbTime = ttfbTime;
        this.basePageTime = basePageTime;
        this.frontEndTime = frontEndTime;
    }

    private void logTimings(URL url, int dnsTime, int connectTime, int ttfb, int baseTime, int frontEndTime) {
        StringBuilder sb = new StringBuilder();
        sb.append("(dns:");
        sb.append(dnsTime);
        sb.append(", connect = ");
        sb.append(connectTime);
        sb.append(", ttfb = ");
        sb.append(ttfb);
        sb.append(", basePage = ");
        sb.append(baseTime);
        sb.append(", frontEnd = ");
        sb.append(frontEndTime);
        // Host, path and the closing parenthesis are appended only when a URL has been set.
        if(url != null) {
            sb.append(", host = ");
            sb.append(url.getHost());
            sb.append(", path = ");
            sb.append(url.getPath());
            sb.append(")");
        }
        LogUtils.logDebug(TAG, sb.toString());
    }
}
