/*
 * WebView set up for ads, with JavaScript on, no caching, a transparent background and its own
 * chrome, page and download clients. The page client times each load from onPageStarted to
 * onPageFinished. When setAd has marked an ad request, it reports that time once, either with the
 * ad's provider and id or as a no-ad result, and then clears the flag. Each link the page
 * navigates to goes to an ACTION_VIEW intent instead of loading inside the view.
 */
package com.selnofen.admodule;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.AdEventReporter;
import unnamed.AdInfo;
import unnamed.LogUtil;

public class BaseWebView extends WebView {
    private static final String TAG = BaseWebView.class.getSimpleName();
    /**
     * False from page start until page finish; public so other code can check it.
     */
    public boolean pageLoaded;
    private Context context;
    private long pageStartTime; // 开始时间
    private long pageEndTime;   // 结束时间
    private AdInfo ad = null;
    /**
     * Set by setAd and reset after one report, so each marked request is reported once.
     */
    private boolean adRequested = false;
    private String adSession;

    public BaseWebView(Context context) {
        super(context);
        // Field initializers run after super() returns but before this call, so the three client
        // fields used here already exist.
        initWebView(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(Context context) {
        this.context = context;
        setWebChromeClient(chromeClient);
        setWebViewClient(viewClient);
        setDownloadListener(downloadListener);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE fetches every resource from the network on each load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.debug(TAG, "[onJsAlert] message:" + message);
            // Returning false leaves the dialog to WebView's default handling; the message is only
            // logged.
            return false;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            LogUtil.debug(TAG, "[onJsPrompt] message:" + message);
            return false;
        }
    };

    private WebViewClient viewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            pageLoaded = false;
            pageStartTime = System.currentTimeMillis();
            LogUtil.debug(TAG, "webview onPageStarted");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pageLoaded = true;

            LogUtil.debug(TAG, "webview onPageFinished");

            pageEndTime = System.currentTimeMillis();
            // Elapsed milliseconds, reported in seconds: 1500 ms gives 1500 / 1000.00 = 1.5, which
            // is sent as "1.5".
            final long responseTime = pageEndTime - pageStartTime;

            if (adRequested) {
                // Status "1" with the ad's provider and id when an ad was set, otherwise status
                // "2" with a fixed provider and no id.
                if (null != ad) {
                    // 有广告
                    LogUtil.info(TAG, "onPageFinished: null != Ad   " + (responseTime / 1000.00));

                    AdEventReporter.report(context, "ad_interstitial_getmaterial", "1", ad.provider, ad.adId, String.valueOf(responseTime / 1000.00), adSession);
                } else {
                    LogUtil.info(TAG, "onPageFinished: null == Ad   " + (responseTime / 1000.00));
                    AdEventReporter.report(context, "ad_interstitial_getmaterial", "2", "snmi_preinsert", null, String.valueOf(responseTime / 1000.00), adSession);
                }
                // Cleared so that later page loads, such as a reload, send no second report until
                // setAd marks a new request.
                adRequested = false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.info(TAG, "webview shouldOverrideUrlLoading");

            // Returning true for every URL keeps the WebView from navigating itself. A non-empty
            // URL opens in an external app, and if no app can handle it the exception is dropped
            // and nothing happens.
            if (!TextUtils.isEmpty(url)) {
                LogUtil.info(TAG, "webview url:" + url);
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    (context).startActivity(intent);
                } catch (ActivityNotFoundException e) {

                }
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            LogUtil.debug(TAG, "webview onLoadResource");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.debug(TAG, "webview onReceivedError");
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            LogUtil.debug(TAG, "webview shouldInterceptRequest");
            return super.shouldInterceptRequest(view, request);
        }
    };

    private DownloadListener downloadListener = new DownloadListener() {
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are only logged; no download starts from here.
            LogUtil.info(TAG, "webview onDownloadStart");
        }
    };

    /**
     * Call before the ad page finishes loading so onPageFinished sees adRequested; a null ad
     * selects the no-ad report.
     */
    public void setAd(AdInfo ad, boolean adRequested, String adSession) {
        LogUtil.info(TAG, "setAd: start");
        this.adRequested = adRequested;
        this.ad = ad;
        this.adSession = adSession;
    }
}
