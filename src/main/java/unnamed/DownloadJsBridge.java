package unnamed;

import android.os.Bundle;
import android.webkit.WebView;

import com.torbedor.iReader.online.JavascriptAction;

import org.json.JSONObject;

/**
 * Between the reader's web pages and downloads: a download command from a page is run like any
 * page command; download events and installed apps are passed back to the page's javascript.
 */
public class DownloadJsBridge {
    public static final DownloadJsBridge instance = new DownloadJsBridge();
    public static final Installer installer = new Installer();

    /** Tells a page that an app it offered was installed. */
    public static class Installer {
        public void onInstalled(WebView webView, String packageName) {
            webView.loadUrl("javascript:onAppInstalled(" + JSONObject.quote(packageName) + ")");
        }
    }

    /** Runs the download command (an {"Action", "Data"} page command). */
    public boolean download(JSONObject command, boolean silent, boolean openAfter, boolean fromShelf) {
        return new JavascriptAction().do_command(command.toString());
    }

    /** Passes a download broadcast (action and extras) to the page. */
    public static void dispatchEvent(WebView webView, String action, Bundle extras) {
        JSONObject data = new JSONObject();
        try {
            for (String key : extras.keySet()) {
                data.put(key, JSONObject.wrap(extras.get(key)));
            }
        } catch (Exception e) {
            return;
        }
        webView.loadUrl("javascript:onDownloadEvent(" + JSONObject.quote(action) + "," + data + ")");
    }
}
