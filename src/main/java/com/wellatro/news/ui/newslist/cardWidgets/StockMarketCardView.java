/*
 * Shows a live stock quote card by hosting a WebView inside an inflated layout. The constructors
 * inflate the layout and look up the WebView; setItemData repeats that lookup until it succeeds,
 * then picks a page and a root height from the item's content type. The page loads only when its
 * URL differs from the one stored as a tag on the WebView. Pages can call back into StockJsBridge
 * under the name "android", which opens the item's url in a full web activity and reports the
 * click with listPosition.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.ActionReporter;
import unnamed.NewsItem;
import unnamed.NightModeSettings;
import unnamed.StockItem;

/**
 * 股市行情。
 * 通过 WebView 显示实时行情页
 */
public class StockMarketCardView extends LinearLayout  {

    /**
     * Item from the most recent setItemData call; the JavaScript bridge also reads it when the
     * page asks to open the stock page.
     */
    StockItem stockData;
    LinearLayout rootView;      // 根布局
    WebView webView = null;
    /**
     * Set once the WebView is found, so later initWebView calls skip the lookup and keep the
     * paddings and height captured the first time.
     */
    boolean webViewReady = false;
    boolean topLineHidden = true;
    public int listPosition = 30;
    /**
     * Root view paddings and layout height as inflated; the "individualstock" branch restores
     * these after an "individualstock2" binding has zeroed the padding and changed the height.
     */
    int defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom, defaultHeight;

    public StockMarketCardView(Context context) {
        this(context,null);
    }

    public StockMarketCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(11)
    public StockMarketCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
        initWebView();
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_stock_realtime, this);
    }

    private void initWebView() {
        if (!webViewReady) {
            webView = (WebView) findViewById(R.id.webview);
            rootView = (LinearLayout)findViewById(R.id.root_view);
            if (webView != null) {
                webViewReady = true;
                defaultPaddingLeft = rootView.getPaddingLeft();
                defaultPaddingTop = rootView.getPaddingTop();
                defaultPaddingRight = rootView.getPaddingRight();
                defaultPaddingBottom = rootView.getPaddingBottom();
                // Captured before any binding changes the root, so these hold the layout's own
                // values.
                defaultHeight = rootView.getLayoutParams().height;
                webView.getSettings().setJavaScriptEnabled(true);
                webView.addJavascriptInterface(new StockJsBridge(), "android");
                webView.setHorizontalScrollBarEnabled(false);
                webView.setVerticalScrollBarEnabled(false);
            }
        }
    }

    /**
     * item must be a StockItem or null, since it is cast without a check; a null item returns
     * early, which keeps the WebView's current page and also skips the top-line update below.
     */
    public void setItemData(NewsItem item, boolean topLineHidden) {
        this.topLineHidden = topLineHidden;
        initWebView();

        if (webView != null) {
            stockData = (StockItem) item;

            if (stockData == null) {
                return;
            }

            String url = null;
            // Any other content type leaves url null, so nothing loads and the root keeps the
            // padding and height from the previous binding.
            if ("individualstock".equals(stockData.contentType)) {
                rootView.setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);
                LayoutParams defaultParams = (LayoutParams) rootView.getLayoutParams();
                defaultParams.height = defaultHeight;
                rootView.setLayoutParams(defaultParams);
                url = NightModeSettings.getInstance().isNightMode() ?
                        "file:///android_asset/stock_night.html" :
                        "file:///android_asset/stock.html";
                url += "?stockCode=" + stockData.market + "_" + stockData.docId;
            } else if ("individualstock2".equals(stockData.contentType)) {
                url = stockData.url;
                rootView.setPadding(0, 0, 0, 0);
                // A ratio of 0 keeps whatever height the root already has.
                if (stockData.heightRatio != 0) {
                    // 比例过大时改用 1.5
                    if (stockData.heightRatio > 3) {
                        // The cap is written back into the item, so the next binding of the same
                        // item sees 1.5.
                        stockData.heightRatio = 1.5f;
                    }
                    LayoutParams layoutParams = (LayoutParams) rootView.getLayoutParams();
                    // Height is a fraction of screen width: a ratio of 0.5 on a 1080-pixel-wide
                    // screen gives 540, and a ratio of 4 is capped to 1.5 and gives 1620.
                    layoutParams.height = (int) (stockData.heightRatio * HipuApplication.getInstance().screenWidth);
                    rootView.setLayoutParams(layoutParams);
                }
            }

            // The tag holds the last loaded URL, so rebinding a recycled card to the same stock
            // does not reload the page; switching night mode changes the URL and does cause a
            // reload.
            if (url != null && !url.equals((String)webView.getTag(R.id.stock_url))) {
                webView.loadUrl(url);
                webView.setTag(R.id.stock_url, url);
            }
        }

        if (!topLineHidden) {
            findViewById(R.id.topLine).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.topLine).setVisibility(View.INVISIBLE);
        }
    }



    public class StockJsBridge {
        @JavascriptInterface
        public void openStockPage() {
            // Does nothing until an item with a non-empty url has been bound.
            if (stockData != null && !TextUtils.isEmpty(stockData.url)) {
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", stockData.url);
                intent.putExtra("impid", stockData.impId);
                intent.putExtra("logmeta", stockData.logMeta);
                getContext().startActivity(intent);

                // The click is reported only when the WebView's context is one of the two base
                // activity types, each of which supplies its own action source; with any other
                // context the activity starts without a report.
                if (webView != null) {
                    Context context = webView.getContext();
                    if (context != null) {
                        if (context instanceof HipuBaseActivity) {
                            ActionReporter.reportDocGroupAction(
                                    ((HipuBaseActivity) context).getActionSource(), listPosition, stockData, HipuApplication.getInstance().currentGroupId, HipuApplication.getInstance().currentGroupFromId, "");
                        } else if (context instanceof HipuBaseAppCompatActivity) {
                            ActionReporter.reportDocGroupAction(
                                    ((HipuBaseAppCompatActivity) context).getActionSource(), listPosition, stockData, HipuApplication.getInstance().currentGroupId, HipuApplication.getInstance().currentGroupFromId, "");
                        }
                    }
                }
            }
        }
    }
}
