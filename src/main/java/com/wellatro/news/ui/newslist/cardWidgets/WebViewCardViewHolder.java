/*
 * Shows a feed card whose content is a web page loaded from the bound OlympicTopicCard's URL. At
 * construction the WebView is set up with a transparent background, its own client, a user agent
 * extended with the device brand, and a JS bridge. Each bind may submit a report event chosen by
 * card type, reloads only when the URL changed, and picks the background and bottom view from the
 * source channel. Attach and detach switch which lifecycle observer is registered with the host,
 * so pause, resume and release follow the host lifecycle.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.olympic.OlympicTopicCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;

import unnamed.BaseWebViewClient;
import unnamed.WebJsBridgeHelper;
import unnamed.ReportEvent;

public class WebViewCardViewHolder extends BaseItemViewHolderWithExtraData<OlympicTopicCard, BaseCardViewActionHelper<OlympicTopicCard>> implements LifecycleObserver {

    private String pageUrl = "http://cards.example:7066/app/world-cup-card/score-card";
    private String schedulePage = "http://cards.example:7066/app/world-cup-card/schedule-card?debug=1";

    private YdContentWebView mWebView;
    private View rootView;
    private OlympicTopicCard mCardData;
    private View bottomView;

    /**
     * Registered only while the holder is detached, so a host destroyed in that state still
     * releases the WebView.
     */
    private final LifecycleObserver detachedDestroyObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onHostDestroy() {
            destroy();
        }
    };

    public WebViewCardViewHolder(ViewGroup parent) {
        super(parent, 2131559083, new BaseCardViewActionHelper<>());
        initWidgets();
    }

    private void initWidgets() {
        rootView = itemView.findViewById(2131365216);
        bottomView = itemView.findViewById(2131362269);
        mWebView = (YdContentWebView) itemView.findViewById(2131366409);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setCanMoveHorizontal(false);
        WebSettings webSettings = mWebView.getSettings();
        String ua = webSettings.getUserAgentString();
        // The brand is appended to the platform's default user agent, so pages loaded here can
        // read it from the request header.
        String spUA = ua + " WellatroZixunBRAND=" + Build.BRAND;
        webSettings.setUserAgentString(spUA);
        // Casts the holder's context to Activity, so the holder must be built inside an Activity
        // context or this throws ClassCastException.
        new WebJsBridgeHelper(mWebView, (Activity) getContext(), "worldCup").attach();
    }

    private void showItemData() {
        // Only these two card types submit an impression event, each with its own item and card
        // values; any other type submits nothing.
        if (TextUtils.equals("worldcup_match_card", mCardData.cardType)) {
            new ReportEvent.Builder(2501)
                    .itemId("YD_O_1637722963038")
                    .page(17)
                    .card(6658)
                    .channelId(mCardData.channelFromId)
                    .submit();
        } else if (TextUtils.equals("worldcup_points_card", mCardData.cardType)) {
            new ReportEvent.Builder(2501)
                    .itemId("YD_O_1665382768963")
                    .page(17)
                    .card(6657)
                    .channelId(mCardData.channelFromId)
                    .submit();
        }

        // Only this exact channel id counts; it drives both the background colour and whether the
        // bottom view may appear.
        boolean isOlymp = "u9607".equals(mCardData.channelFromId);

        // Comparing with the WebView's current URL avoids reloading when a holder is rebound to
        // the same card, which keeps the page state.
        if (!TextUtils.equals(mCardData.cardUrl, mWebView.getUrl())) {
            mWebView.loadUrl(mCardData.cardUrl);
        }
        if (isOlymp) {
            rootView.setBackgroundColor(getResources().getColor(2131100851));
        } else {
            rootView.setBackgroundColor(getResources().getColor(2131100735));
        }
        // The bottom view shows only when the channel check passes and the card asks for it; in
        // every other case it is GONE.
        bottomView.setVisibility((isOlymp && mCardData.showBottom) ? View.VISIBLE : View.GONE);
    }

    public class MyWebViewClient extends BaseWebViewClient {

        private MyWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Calls the custom WebView's own finish hook after the base client has handled the
            // event.
            mWebView.onLoadFinished();
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        // The null checks guard lifecycle callbacks that could arrive before initWidgets assigned
        // the WebView.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (mWebView != null) {
            // Reached both from the attached observer and from the detached-state observer, so
            // whichever is registered when the host is destroyed triggers it.
            mWebView.release();
        }
    }

    /**
     * Adds the observer on attach and removes it on detach, so pause and resume reach only attached
     * holders. A detached holder still receives destroy, so its WebView is released.
     */
    @Override
    public void onAttach() {
        super.onAttach();
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        // Removing before adding keeps exactly one of the two observers registered, so destroy
        // runs once.
        lifecycleOwner.getLifecycle().removeObserver(detachedDestroyObserver);
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        lifecycleOwner.getLifecycle().removeObserver(this);
        // Mirror of onAttach: the full observer goes and the destroy-only one comes in.
        lifecycleOwner.getLifecycle().addObserver(detachedDestroyObserver);
    }

    @Override
    public void onBindViewHolder(OlympicTopicCard cardData, ActionHelperRelatedData relatedData) {
        // The base bind runs before the card is stored and showItemData reads it.
        super.onBindViewHolder(cardData, relatedData);
        mCardData = cardData;
        showItemData();
    }
}
