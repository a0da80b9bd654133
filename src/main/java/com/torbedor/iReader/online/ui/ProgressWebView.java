/*
 * A pull-to-refresh container that builds a nested-scrolling web view as its child, passes the web
 * view's progress and title events to an outside listener, and covers the page with an inflated
 * error view when loading fails. Every constructor runs init, which creates the web view,
 * registers this container as its URL processor and gives it the internal listener. Load errors go
 * through a 200 ms delayed runnable on this view's handler, so a burst of errors shows the error
 * page once. The error page is inflated once and kept in a field; later errors make it visible
 * again instead of adding another copy.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.os.Handler;
import android.support.extend.swipeRefreshLayout.NumbSwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.view.CustomNestWebView;

public class ProgressWebView extends NumbSwipeRefreshLayout implements CustomWebView.LoadUrlProcessor {

    public Context context;
    public CustomWebView webView;
    public UrlInterceptor urlInterceptor;

    public OnWebViewEventListener eventListener;

    public RefreshListener refreshListener;

    /**
     * Null until the first showErrorPage call inflates it; the same view is reused for every later
     * error.
     */
    public View errorPage = null;// 错误缺省页
    /**
     * Set to true in init and again by goBack after a successful history step.
     */
    public boolean swipeEnabled;

    // 设置WebView拥有内部滑动效果
    public boolean isNestedMode = true;

    /**
     * Field initializers run before this body, so isNestedMode is still true when init builds the
     * web view.
     */
    public ProgressWebView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Does nothing when no refresh listener has been set.
     */
    public Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    };

    /**
     * The same runnable instance is posted and removed everywhere, so removeCallbacks can cancel
     * any pending show.
     */
    public Runnable showErrorRunnable = new Runnable() {
        @Override
        public void run() {
            showErrorPage();
        }
    };

    /**
     * Handed to the web view in init. Progress and title are passed on only when eventListener is
     * set, while errors are always handled here and never forwarded.
     */
    public OnWebViewEventListener webViewEventListener = new OnWebViewEventListener() {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (eventListener != null) {
                eventListener.onProgressChanged(webView, newProgress);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // getHandler returns null while the view is detached from a window, and in that case
            // no error page is shown.
            Handler handler = getHandler();
            if (handler != null) {
                // Removing before posting restarts the delay, so three errors 50 ms apart give one
                // showErrorPage call, 200 ms after the last error.
                handler.removeCallbacks(showErrorRunnable);
                handler.postDelayed(showErrorRunnable, 200);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title, String url) {
            if (eventListener != null) {
                eventListener.onReceivedTitle(webView, title, url);
            }
        }
    };

    public void showErrorPage() {
        Handler handler = getHandler();
        if (handler != null) {
            // Cancels any queued delayed show, so a direct call is not followed by a second run.
            handler.removeCallbacks(showErrorRunnable);
        }
        // Once the error page has been added there are more than two children, so repeated calls
        // do not stack a second copy; the existing page is made visible again instead.
        if (getChildCount() > 2) {
            if (errorPage != null) {
                errorPage.setVisibility(View.VISIBLE);
            }
            return;
        }
        createErrorPage();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        // addView throws if the child already has a parent, so the page is first detached from any
        // earlier container.
        if (errorPage.getParent() != null) {
            ((ViewGroup) errorPage.getParent()).removeView(errorPage);
        }
        addView(errorPage, lp);
    }

    /**
     * Does not remove earlier posts first. If it is called twice, the first run calls
     * removeCallbacks in showErrorPage, and that drops the second run.
     */
    public void scheduleErrorPage() {
        Handler handler = getHandler();
        if (handler != null) {
            handler.postDelayed(showErrorRunnable, 200);
        }
    }

    /**
     * Inflates the page and wires its listeners only on the first call; later calls return at
     * once.
     */
    public void createErrorPage() {
        if (errorPage == null) {
            errorPage = View.inflate(context, R.layout.online_error, null);

            OnClickListener l = new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Any click on a wired control hides the page, then a retry id reloads the
                    // current page.
                    errorPage.setVisibility(View.GONE);
                    int id = view.getId();
                    if (id == R.id.online_error_btn_retry || id == R.id.online_error_img_retry) {
                        webView.reload();
                    } else {
                        setRefreshing(false);
                    }
                }
            };
            // If either id is missing from the layout, the null dereference is caught and logged,
            // and the page is still shown, possibly without working retry controls.
            try {
                View mLoadingRetry = errorPage.findViewById(R.id.online_error_img_retry);
                errorPage.findViewById(R.id.online_error_btn_retry).setOnClickListener(l);
                mLoadingRetry.setOnClickListener(l);
            } catch (Throwable e) {
                LOG.e("initErrorPage", e);
            }
        }
    }

    public void clearWebView() {
        webView.stopLoading();
        webView.clearView();
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Caps the parent's drawing index at the last child, so with three children an index of 3
        // is drawn as 2.
        return Math.min(super.getChildDrawingOrder(childCount, i), childCount - 1);
    }

    /**
     * Loading always stops first. The method returns true only when a running refresh indicator
     * was cancelled, and false when none was running or an exception was swallowed.
     */
    public boolean stopRefresh() {
        if (webView == null) return false;
        try {
            webView.stopLoading();
            if (isRefreshing()) {
                setRefreshing(false);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void disableRefresh() {
        setEnabled(false);
    }

    public void enableRefresh() {
        setEnabled(true);
    }

    /**
     * 过去链式设置WebView的回调，同时是为了屏蔽ProgressWebView的事件
     */
    public OnWebViewEventListener getWebViewEventListener() {
        return webViewEventListener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null != errorPage) {
            errorPage.measure(widthMeasureSpec, heightMeasureSpec);
            errorPage.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    /**
     * Sets the spinner color, builds the web view with the current isNestedMode and adds it at
     * full size. Most other methods dereference webView without a null check, so this must run
     * first.
     */
    public void createWebView() {
        setColorSchemeResources(R.color.color_common_text_accent);
        try {
            webView = new CustomNestWebView(context, isNestedMode);// 专门做了一个适合做内部滑动的
        } catch (Throwable e) {
            webView = new CustomNestWebView(context, isNestedMode);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        addView(webView, lp);
        // From now on, URL loads in the web view ask processUrl, and so the urlInterceptor.
        webView.setLoadUrlProcesser(this);
    }

    public ProgressWebView(Context context, boolean isNestedMode) {
        super(context);
        this.context = context;
        // Assigned before init so createWebView uses the caller's mode instead of the default
        // true.
        this.isNestedMode = isNestedMode;
        init();
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Every call after createWebView dereferences webView. webView.init runs last, so events start
     * flowing to webViewEventListener only after the view is configured.
     */
    private void init() {
        createWebView();
        swipeEnabled = true;
        setSwipeableChildren(webView);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setShowImage(true);
        webView.init(webViewEventListener);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Returns true when the back action was used: a running refresh is cancelled first, and
     * otherwise history goes back. When isRemoveCurrPage is true, back() is not called and false
     * lets the caller handle it.
     */
    public boolean goBack() {
        if (isRefreshing()) {
            setRefreshing(false);
            return true;
        }
        if (!webView.isRemoveCurrPage() && webView.back()) {
            setSwipeEnabled(true);
            return true;
        }
        return false;
    }

    public CustomWebView getWebView() {
        return webView;
    }

    /**
     * 外部实现通过此方法设置EventListener，进行拦截操作
     */
    public void setEventListener(OnWebViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setCacheMode(int cacheMode) {
        webView.setCacheMode(cacheMode);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    public boolean processUrl(CustomWebView view, String url) {
        return urlInterceptor != null && urlInterceptor.intercept(this, url);
    }

    public void setUrlInterceptor(UrlInterceptor intercept) {
        urlInterceptor = intercept;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return this;
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface UrlInterceptor {
        boolean intercept(ProgressWebView view, String url);
    }

    /** The pager entry (fragment) this page belongs to, when a pager shows it. */
    public com.torbedor.iReader.ui.fragment.base.FragmentClient fragmentHolder;

    public com.torbedor.iReader.ui.fragment.base.FragmentClient getFragmentHolder() {
        return fragmentHolder;
    }
}
