package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The "nativebridge" object of a local page in a chameleon template: it holds the page's web view,
 * whether the page is on screen, and the parameters of its card's events.
 */
public class NativeBridge {
    private final JsBridge.Config config;
    private WebView webView;
    private boolean attached;
    private JSONObject eventParams;

    public NativeBridge(JsBridge.Config config) {
        this.config = config;
    }

    public void attachWebView(WebView webView) {
        this.webView = webView;
    }

    public void bind(WebView webView) {
        attachWebView(webView);
    }

    public void onAttach() {
        attached = true;
    }

    public void onDetach() {
        attached = false;
    }

    public void setEventParams(JSONObject eventParams) {
        this.eventParams = eventParams;
    }
}
