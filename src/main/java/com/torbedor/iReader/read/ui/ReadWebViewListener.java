package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.view.bookCityWindow.WebViewListener;
import com.torbedor.iReader.ui.view.bookCityWindow.WindowWebView;

/**
 * The page in the book store window over the reader: the loading dialog goes once the page is loaded.
 */
public class ReadWebViewListener implements WebViewListener {
    public final BookBrowserFragment fragment;

    public ReadWebViewListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WindowWebView view, int progress) {
        if (progress >= 100) {
            APP.hideProgressDialog();
        }
    }

    @Override
    public void onPageFinished(WindowWebView view, String url) {
        APP.hideProgressDialog();
    }
}
