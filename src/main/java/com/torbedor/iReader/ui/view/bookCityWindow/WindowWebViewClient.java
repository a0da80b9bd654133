package com.torbedor.iReader.ui.view.bookCityWindow;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps links in the window's web view and tells its listener when a page has loaded. */
public class WindowWebViewClient extends WebViewClient {

    public final WindowWebView webView;

    public WindowWebViewClient(WindowWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        webView.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (WindowWebView.getListener(webView) != null) {
            WindowWebView.getListener(webView).onPageFinished(webView, url);
        }
    }
}
