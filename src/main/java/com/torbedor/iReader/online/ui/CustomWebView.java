/*
 * Sets up a WebView for the reader's pages and sends its WebViewClient and WebChromeClient
 * callbacks to the one OnWebViewEventListener passed to init, which must be called before loading.
 * Every link goes through shouldOverrideUrlLoading, which offers it to the LoadUrlProcessor and
 * otherwise loads it in this view. Both there and at each page start, TorbeDorJS is attached or
 * removed according to the url, so the flag follows the page being loaded.
 */
package com.torbedor.iReader.online.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.ui.fragment.WebFragment;

/**
 * The reader's web view for online pages: hands each link to a {@link LoadUrlProcessor} first,
 * reports load events to an {@link OnWebViewEventListener}, and exposes {@link JavascriptAction}
 * as "TorbeDorJS" only to the reader's own pages.
 */
public class CustomWebView extends NestedWebView {

    /** Code of {@link OnWebViewEventListener#onWebViewEvent} carrying the page title. */
    public static final int EVENT_TITLE = 4;
    /**
     * Name under which JavascriptAction is attached, so pages call TorbeDorJS.do_command(...).
     */
    public static final String JS_NAME = "TorbeDorJS";

    /** Decides whether a link is handled by the host instead of being loaded here. */
    public interface LoadUrlProcessor {
        /**
         * True means the host dealt with the link and this view loads nothing.
         */
        boolean processUrl(CustomWebView view, String url);
    }

    public LoadUrlProcessor mLoadUrlProcessor;
    public OnWebViewEventListener mEventListener;
    public WebFragment mFragment;
    public boolean mIsNeedShowProgress = true;
    /**
     * Mirrors whether TorbeDorJS is attached; it starts false, so the first enable adds it.
     */
    public boolean mEnableJavascriptInterface;
    /**
     * Set by enableChlearHistory and consumed once, in the next onPageFinished.
     */
    public boolean mClearHistory;
    /**
     * True until some page starts loading; resetEmptySkip sets it back.
     */
    public boolean mEmptyLoad = true;
    public boolean mIsCanGoBack = true;
    /**
     * mRemoveCurrPage, mRegistOnResume and mLoadUrlInNewPage have getters but no setters here, so
     * they keep their false defaults unless set directly.
     */
    public boolean mRemoveCurrPage;
    public boolean mRegistOnResume;
    public boolean mLoadUrlInNewPage;
    /**
     * Fixed at construction; the attribute constructor always leaves it false.
     */
    public final boolean mIsCache;

    public CustomWebView(Context context) {
        this(context, false);
    }

    public CustomWebView(Context context, boolean isCache) {
        super(context);
        mIsCache = isCache;
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIsCache = false;
    }

    /** Pages of the reader's own host (or local pages) may call the JS interface. */
    public static boolean needEnableJavascriptInterface(String url) {
        return !TextUtils.isEmpty(url) && (URL.isIreaderHost(url) || url.startsWith("file://"));
    }

    public void init(OnWebViewEventListener listener) {
        mEventListener = listener;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        // Drops bridge names some system WebViews register on their own, so pages reach only the
        // interface added below.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Sends every link through the public method below, whose true result stops
                // WebView from navigating by itself.
                return CustomWebView.this.shouldOverrideUrlLoading(CustomWebView.this, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mEmptyLoad = false;
                // Checked again at each start, so a redirect or back navigation to another host
                // removes the interface.
                setJavascriptInterfaceEnable(needEnableJavascriptInterface(url));
                if (mEventListener != null) {
                    mEventListener.onUrlLoadStarted(CustomWebView.this, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Clearing after the load finishes leaves the new page as the only history entry.
                if (mClearHistory) {
                    mClearHistory = false;
                    clearHistory();
                }
                if (mEventListener != null) {
                    mEventListener.onUrlLoaded(CustomWebView.this, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (mEventListener != null) {
                    // Both overloads get the same error, one as a WebView with a String, one as
                    // this view with a CharSequence, so a listener may override either.
                    mEventListener.onReceivedError(view, errorCode, description, failingUrl);
                    mEventListener.onReceivedError(CustomWebView.this, errorCode, (CharSequence) description, failingUrl);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // With mIsNeedShowProgress false, progress is not reported at all.
                if (mEventListener != null && mIsNeedShowProgress) {
                    mEventListener.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mEventListener != null) {
                    // The title reaches the listener three ways; EVENT_TITLE carries it as the
                    // data object.
                    mEventListener.onReceivedTitle(view, title, view.getUrl());
                    mEventListener.onPageTitleRecevied(CustomWebView.this, title);
                    mEventListener.onWebViewEvent(CustomWebView.this, EVENT_TITLE, title);
                }
            }
        });
    }

    /** Gives the link to the processor first; otherwise loads it here. Always handled. */
    public boolean shouldOverrideUrlLoading(CustomWebView view, String url) {
        // When the processor takes the link the method returns at once; otherwise the interface is
        // switched for the new url before loadUrl. The result is always true, so WebView never
        // follows a link on its own.
        if (mLoadUrlProcessor != null && mLoadUrlProcessor.processUrl(view, url)) {
            return true;
        }
        view.setJavascriptInterfaceEnable(needEnableJavascriptInterface(url));
        view.loadUrl(url);
        return true;
    }

    public void setLoadUrlProcesser(LoadUrlProcessor processor) {
        mLoadUrlProcessor = processor;
    }

    public void setFragment(WebFragment fragment) {
        mFragment = fragment;
    }

    public void setmIsNeedShowProgress(boolean show) {
        mIsNeedShowProgress = show;
    }

    public boolean ismEnableJavascriptInterface() {
        return mEnableJavascriptInterface;
    }

    public void setJavascriptInterfaceEnable(boolean enable) {
        // The guard keeps the interface from being added twice or removed when absent; each enable
        // attaches a new JavascriptAction bound to this view.
        if (enable == mEnableJavascriptInterface) {
            return;
        }
        mEnableJavascriptInterface = enable;
        if (enable) {
            addJavascriptInterface(new JavascriptAction(this), JS_NAME);
        } else {
            removeJavascriptInterface(JS_NAME);
        }
    }

    /** Clears the history once the next page has loaded. */
    public void enableChlearHistory() {
        mClearHistory = true;
    }

    /** Loads the url unless it is the page already shown. */
    public void loadUrlNoFroce(String url) {
        // TextUtils.equals treats two nulls as equal, so a null url while no page is shown loads
        // nothing.
        if (!TextUtils.equals(url, getUrl())) {
            loadUrl(url);
        }
    }

    public boolean isEmptyLoad() {
        return mEmptyLoad;
    }

    public void resetEmptySkip() {
        mEmptyLoad = true;
    }

    public boolean isRegistOnResume() {
        return mRegistOnResume;
    }

    public boolean isCanGoBack() {
        return mIsCanGoBack;
    }

    public void setIsCanGoBack(boolean canGoBack) {
        mIsCanGoBack = canGoBack;
    }

    public boolean isRemoveCurrPage() {
        return mRemoveCurrPage;
    }

    public boolean isLoadUrlInNewPage() {
        return mLoadUrlInNewPage;
    }

    public boolean isLoadUrlInCurrentPage() {
        return !mLoadUrlInNewPage;
    }

    public boolean back() {
        // False tells the caller there is no history left, so it can close instead.
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public void smoothScrollToTop() {
        // Animates scrollY from its current value to 0 over 300 ms.
        ObjectAnimator.ofInt(this, "scrollY", getScrollY(), 0).setDuration(300).start();
    }

    public void setShowImage(boolean show) {
        // Showing images means not blocking network images, hence the negation.
        getSettings().setBlockNetworkImage(!show);
    }

    public void setCacheMode(int cacheMode) {
        getSettings().setCacheMode(cacheMode);
    }

    /** Stops telling the views around it of scrolls. */
    public void clearScrollContainersListener() {
        setOnScrollChangeListener(null);
    }
}
