package unnamed;

import com.torbedor.iReader.app.URL;

/**
 * Rewrites addresses before a web view loads them: reader pages get the common parameters when
 * they lack them.
 */
public class UrlRewriter {
    private static final UrlRewriter sInstance = new UrlRewriter();

    public static UrlRewriter getInstance() {
        return sInstance;
    }

    public String rewrite(String url) {
        if (URL.isIreaderHost(url) && !url.contains("p2=")) {
            return URL.appendURLParamNoSign(url);
        }
        return url;
    }
}
