/*
 * Callbacks that CustomWebView sends while its pages load; all default to doing nothing, so an
 * implementer overrides only what it uses.
 */
package com.torbedor.iReader.online.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.torbedor.iReader.ui.view.AbsDownloadWebView;

/**
 * Events of a reader web view's page loads; each listener overrides the ones it needs.
 */
public interface OnWebViewEventListener {

    /**
     * Generic event by code; CustomWebView sends EVENT_TITLE with the title string as data.
     */
    default void onWebViewEvent(CustomWebView webView, int code, Object data) {
    }

    default void onProgressChanged(WebView webView, int newProgress) {
    }

    default void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }

    default void onReceivedTitle(WebView webView, String title, String url) {
    }

    default void onUrlLoadStarted(AbsDownloadWebView wv, String url, Bitmap favicon) {
    }

    default void onUrlLoaded(AbsDownloadWebView wv, String url) {
    }

    default void onPageTitleRecevied(AbsDownloadWebView wv, String title) {
    }

    /**
     * CustomWebView sends this together with the WebView and String overload for the same error,
     * so a listener overriding both reacts twice.
     */
    default void onReceivedError(AbsDownloadWebView wv, int errorCode, CharSequence description, String failingUrl) {
    }
}
