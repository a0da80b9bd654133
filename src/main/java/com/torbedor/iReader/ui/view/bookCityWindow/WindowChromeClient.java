package com.torbedor.iReader.ui.view.bookCityWindow;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Tells the window web view's listener how far the page has loaded. */
public class WindowChromeClient extends WebChromeClient {

    public final WindowWebView webView;

    public WindowChromeClient(WindowWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (WindowWebView.getListener(webView) != null) {
            WindowWebView.getListener(webView).onProgressChanged(webView, newProgress);
        }
    }
}
