package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * Told of a window web view's page loading.
 */
public interface WebViewListener {
    void onProgressChanged(WindowWebView view, int progress);

    void onPageFinished(WindowWebView view, String url);
}
