/*
 * Shows the reward home page in a web view inside a StateLayout that switches between the page and
 * an error view. loadUrl decides whether to load or reload. WebPageClient records main-frame
 * failures in loadError and, when a page finishes, shows either the error or the content view.
 * Tapping the error view reloads the home URL. While attached, the view listens on the EventBus
 * for refresh and web-action events, and in response runs page JavaScript, closes through
 * closeListener or opens another web page.
 */
package com.wellatro.news.ui.lovereward.presentation.rewardview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.wellatro.customwidgets.layout.StateLayout;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseWebViewClient;
import unnamed.LoveRewardManager;
import unnamed.LoveRewardRefreshEvent;
import unnamed.LoveRewardWebActionEvent;
import unnamed.Logger2;
import unnamed.WebJsBridgeHelper;

public class LoveRewardWebHomeView extends FrameLayout implements View.OnClickListener {
    public YdContentWebView webView;
    public StateLayout stateLayout;
    public boolean loadError;
    public static String TAG = LoveRewardWebHomeView.class.getSimpleName();
    /**
     * Read by loadUrl: when false, a call with the current URL reloads and sets it back to true.
     */
    public boolean needRefresh = true;//是否需要刷新

    public LoveRewardWebHomeView(Context context) {
        super(context);
        init(context);
    }

    public LoveRewardWebHomeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoveRewardWebHomeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View jchiew = inflater.inflate(R.layout.lovereward_web_home_view, this);
        stateLayout = jchiew.findViewById(R.id.inner_state_layout);
        stateLayout.setErrorClickListener(this);
        webView = jchiew.findViewById(R.id.contentweb);
        webView.setWebViewClient(new WebPageClient());
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        WebJsBridgeHelper tabFlowHelper = new WebJsBridgeHelper(webView, (Activity) context, "millionReward");
        tabFlowHelper.attach();
        String originUA = webView.getSettings().getUserAgentString();
        // The device brand is appended, after a space, to the existing user agent string that the
        // web view sends.
        String targetUA = originUA +" "+"WellatroZixunBRAND="+ Build.BRAND;
        webView.getSettings().setUserAgentString(targetUA);
    }

    public void loadUrl(String url) {
        // For example, on first use getUrl() differs from url, so the page loads. A repeat call
        // with the same url reloads only after a failed load or when needRefresh was cleared;
        // otherwise the page is left as it is.
        if (!TextUtils.equals(this.webView.getUrl(), url)) {
            loadError = false;
            webView.loadUrl(url);
        }else if(!needRefresh || loadError) {//不需要缓存或加载错误时重新加载
            needRefresh = true;
            loadError = false;
            webView.loadUrl(url);
        }
    }

    public void refreshProgress() {
        // Acts on the page currently loaded, which has to define window.refreshProgress.
        webView.loadJavascript("javascript:window.refreshProgress();void(0);");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }


    @Override
    public void onClick(View v) {
        // Reached from the StateLayout error view. A failed load leaves loadError set, so this
        // reloads even when the URL has not changed.
        loadUrl(LoveRewardManager.getHomeUrl());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof LoveRewardRefreshEvent) {
            // A refresh event whose refresh flag is false is ignored.
            if (((LoveRewardRefreshEvent) event).refresh) {
                refreshProgress();
            }
        }
        if (event instanceof LoveRewardWebActionEvent) {
            if (((LoveRewardWebActionEvent) event).action == 1) {
                // Action 1 calls the listener set through setCloseLoveRewardViewListener without a
                // null check. Action 2 needs a non-empty url, and any other action is ignored.
                closeListener.onClose();
            } else if (((LoveRewardWebActionEvent) event).action == 2) {
                if (!TextUtils.isEmpty(((LoveRewardWebActionEvent) event).url)) {
                    HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext())
                            .url(((LoveRewardWebActionEvent) event).url)
                            .toolbarType("top")
                            .title(""));
                }

            }
        }
    }


    public interface WebHomeCloseListener {

        void onClose();

    }

    public void setCloseLoveRewardViewListener(WebHomeCloseListener closeLoveRewardViewListener) {
        this.closeListener = closeLoveRewardViewListener;
    }

    public WebHomeCloseListener closeListener;

    public class WebPageClient extends BaseWebViewClient {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload also fires for failed subresources, so only a failed main-frame
            // request marks the page as failed. The flag stays set until loadUrl reloads.
            if (request.isForMainFrame()) {
                loadError = true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Every finished load switches the StateLayout, so a successful reload after an error
            // brings the content view back.
            if (loadError) {
                stateLayout.showErrorView();
            } else {
                stateLayout.showContentView();
            }
            webView.notifyPageFinished();
            Logger2.d(TAG, "onPageFinished");
        }
    }

}
