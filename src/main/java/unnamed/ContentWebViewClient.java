package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * The web-view client of an article page (the news page's article loader): http(s) links load in the
 * page itself, and the page's start, end and load errors are handed to the loader.
 */
public class ContentWebViewClient extends BaseWebViewClient {

    /** Told when the page starts, finishes (about:blank aside) or fails to load. */
    public interface PageListener {
        void onPageStarted();

        void onPageFinished();

        void onPageError(int errorCode, String description, String failingUrl);
    }

    private final PageListener listener;
    private WeakReference<Activity> activityRef;
    private String docId;
    private String baseUrl;
    private String pageHost;
    private boolean thirdPartyPage;

    public ContentWebViewClient(PageListener listener) {
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    public void setDocument(String docId, String url) {
        this.docId = docId;
        this.baseUrl = url;
    }

    /** A third party's page (not the app's own article page) starts no downloads of its own. */
    public void setThirdPartyPage(boolean thirdPartyPage) {
        this.thirdPartyPage = thirdPartyPage;
    }

    public boolean isDownloadIntercepted() {
        return thirdPartyPage;
    }

    /** The host of the page that finished loading. */
    public void setPageHost(String host) {
        pageHost = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String lower = url.toLowerCase();
        return !(lower.startsWith("http://") || lower.startsWith("https://"));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        listener.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (url != null && !"about:blank".equals(url)) {
            listener.onPageFinished();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        listener.onPageError(errorCode, description, failingUrl);
    }
}
