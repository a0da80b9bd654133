package com.torbedor.iReader.online;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.torbedor.iReader.module.proxy.BusinessProxy;
import com.torbedor.iReader.module.proxy.ProxyFactory;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.view.AbsDownloadWebView;

import org.json.JSONObject;

/**
 * The object pages call as "TorbeDorJS": each command is a JSON text {"Action": ..., "Data": ...}
 * handed to the business module, which answers whether it handled it.
 */
public class JavascriptAction {

    /** Told of the page's progress while it loads, and of what the page asks the reader to do. */
    public interface ActionListener {
        void onWebViewProgress(AbsDownloadWebView wv, int progress, int max);

        /** The page says whether it finished loading. */
        void setPageLoaded(boolean pageLoaded);

        /** The page asks to take the cover (title and progress) away. */
        void hideCoverView();

        /** The page asks for a new avatar picture to upload to the address (position: where the menu is). */
        void startUploadIcon(String uploadUrl, int position);
    }

    public final WebView mWebView;

    public JavascriptAction() {
        this(null);
    }

    public JavascriptAction(WebView webView) {
        mWebView = webView;
    }

    public WebView getWebView() {
        return mWebView;
    }

    @JavascriptInterface
    public boolean do_command(String command) {
        try {
            JSONObject json = new JSONObject(command);
            String action = json.optString("Action");
            String data = json.optString("Data");
            BusinessProxy proxy = ProxyFactory.createProxy(BusinessProxy.class);
            return proxy != null && proxy.onJSAction(this, action, data);
        } catch (Exception e) {
            LOG.e(e);
            return false;
        }
    }
}
