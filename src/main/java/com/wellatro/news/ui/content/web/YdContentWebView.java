package com.wellatro.news.ui.content.web;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellatro.news.ui.content.ObservableWebView;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The article web view. It remembers the page url it was asked to open (getOpenedOriginalUrl),
 * runs page scripts (loadJavascript / executeJs), tells a ReloadUrlListener when the page content
 * changes size once the page has loaded, and can be released and destroyed safely.
 */
public class YdContentWebView extends ObservableWebView {

    public interface ReloadUrlListener {
        void onWebContentSizeChange();

        /** Lets the listener load the page again itself; true when it did. */
        default boolean reloadUrl() {
            return false;
        }
    }

    private String openedOriginalUrl;
    private ReloadUrlListener reloadUrlListener;
    private boolean pageLoaded;
    private int lastContentHeight;
    private boolean released;
    private View loadingView;
    private boolean canMoveHorizontal = true;

    public YdContentWebView(Context context) {
        super(context);
    }

    public YdContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdContentWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadUrl(String url) {
        if (released) {
            return;
        }
        if (!TextUtils.isEmpty(url) && !url.startsWith("javascript:") && !"about:blank".equals(url)) {
            openedOriginalUrl = url;
            pageLoaded = false;
        }
        super.loadUrl(url);
    }

    /** The last page url given to loadUrl (scripts and about:blank not counted). */
    public String getOpenedOriginalUrl() {
        return openedOriginalUrl;
    }

    /** Runs a "javascript:..." snippet in the page. */
    public void loadJavascript(String js) {
        if (released || TextUtils.isEmpty(js)) {
            return;
        }
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        evaluateJavascript(script, null);
    }

    public void executeJs(String js) {
        loadJavascript(js);
    }

    public void loadJsUrl(String js) {
        loadJavascript(js);
    }

    /** The current page url as a URL, or null when there is none or it does not parse. */
    public URL getURL() {
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** The host of the current page, or null. */
    public String getHost() {
        URL url = getURL();
        return url == null ? null : url.getHost();
    }

    /** A view shown while the page loads; it is hidden when the page has finished. */
    public void setLoadingView(View view) {
        loadingView = view;
        if (loadingView != null) {
            loadingView.setVisibility(pageLoaded ? View.GONE : View.VISIBLE);
        }
    }

    /** When false, the page does not scroll sideways. */
    public void setCanMoveHorizontal(boolean canMove) {
        canMoveHorizontal = canMove;
        setHorizontalScrollBarEnabled(canMove);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(canMoveHorizontal ? x : 0, y);
    }

    public void setReloadUrlListener(ReloadUrlListener listener) {
        reloadUrlListener = listener;
    }

    public void notifyPageFinished() {
        pageLoaded = true;
        lastContentHeight = getContentHeight();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void notifyPageLoaded() {
        notifyPageFinished();
    }

    public void notifyLoadFinished() {
        notifyPageFinished();
    }

    public void onLoadFinished() {
        notifyPageFinished();
    }

    public void onContentDataSet() {
        notifyPageFinished();
    }

    public void onPageLoadFinished() {
        notifyPageFinished();
    }

    public void afterPageLoaded() {
        notifyPageFinished();
    }

    public int getWebViewContentScrollY() {
        return getScrollY();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Content that grows or shrinks after the page has loaded (images, scripts) is reported.
        if (pageLoaded && reloadUrlListener != null) {
            int height = getContentHeight();
            if (height != lastContentHeight) {
                lastContentHeight = height;
                reloadUrlListener.onWebContentSizeChange();
            }
        }
    }

    /** Stops the page and drops the clients; the view shows nothing more afterwards. */
    public void release() {
        if (released) {
            return;
        }
        stopLoading();
        setWebChromeClient(null);
        setWebViewClient(new WebViewClient());
        setDownloadListener(null);
        reloadUrlListener = null;
        super.loadUrl("about:blank");
        released = true;
    }

    /** Releases the view, takes it out of its parent and destroys it. */
    public void destroySafely() {
        release();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
