package unnamed;

import com.torbedor.iReader.app.URL;

/**
 * Decides which addresses downloads may come from: http(s) addresses on the reader's host.
 */
public class DownloadUrlFilter {
    private static final DownloadUrlFilter sInstance = new DownloadUrlFilter();

    public static DownloadUrlFilter getInstance() {
        return sInstance;
    }

    public boolean accept(String url) {
        return URL.isHttpHttps(url) && URL.isIreaderHost(url);
    }
}
