package unnamed;

import android.app.Activity;
import android.webkit.WebView;

/**
 * What a local page's container bridge answers the page with: the page's web view and the activity
 * it shows in (whose main thread the page's calls are handed to).
 */
public class WebContainerHandler {
    public final WebView webView;
    public final Activity activity;

    public WebContainerHandler(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }
}
