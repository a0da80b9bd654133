package unnamed;

import com.torbedor.iReader.app.URL;

/**
 * The reader's own web address: pages under it load in the reader's web views.
 */
public class UrlConfig {
    private static final UrlConfig sInstance = new UrlConfig();

    public static UrlConfig getInstance() {
        return sInstance;
    }

    /** The base address, in lower case (callers compare it with lower-cased addresses). */
    public String getBaseUrl() {
        return URL.URL_BASE_PHP.toLowerCase();
    }
}
