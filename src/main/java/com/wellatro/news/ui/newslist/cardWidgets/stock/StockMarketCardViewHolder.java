/*
 * Does the same WebView stock-card work as a list view holder bound to StockMarketCard items. The
 * constructor inflates the layout and prepares the WebView once. onBindViewHolder picks the page
 * for the card's cType, adjusts the container, loads the URL only when it changed and sets the top
 * divider from the adapter position. Script in the page calls openStockPage through the object
 * registered as "android".
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.StockMarketCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AnalyticsReporter;
import unnamed.ChannelState;
import unnamed.ThemeManager;
import unnamed.DensityUtils;

/**
 * 部分个股卡片
 */
public class StockMarketCardViewHolder extends BaseViewHolder<StockMarketCard> {
    public int cardLogId = 30;
    private WebView mWebview;
    private LinearLayout mRootView;
    private StockMarketCard mCard;
    /**
     * Container padding and height as inflated, restored for individualstock cards after an
     * individualstock2 bind changed them on this reused holder.
     */
    private int mDefaultPaddingLeft;
    private int mDefaultPaddingTop;
    private int mDefaultPaddingRight;
    private int mDefaultPaddingBottom;
    private int mDefaultHeight;

    public StockMarketCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_stock_market);
        initWidgets();
    }

    /**
     * Both the WebView and the container must exist in the layout, since they are used here
     * without null checks.
     */
    private void initWidgets() {
        mWebview = (WebView) findViewById(R.id.webview);
        mRootView = findViewById(R.id.ll_webview_panel);
        mDefaultPaddingLeft = mRootView.getPaddingLeft();
        mDefaultPaddingTop = mRootView.getPaddingTop();
        mDefaultPaddingRight = mRootView.getPaddingRight();
        mDefaultPaddingBottom = mRootView.getPaddingBottom();
        mDefaultHeight = mRootView.getLayoutParams().height;
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.addJavascriptInterface(new JsInterface(), "android");
        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onBindViewHolder(StockMarketCard card) {
        // card must not be null; it is stored first so the JsInterface sees the current card.
        mCard = card;
        String url = null;
        if ("individualstock".equals(card.cType)) {
            mRootView.setPadding(mDefaultPaddingLeft, mDefaultPaddingTop, mDefaultPaddingRight, mDefaultPaddingBottom);
            ViewGroup.LayoutParams defaultParams = mRootView.getLayoutParams();
            defaultParams.height = mDefaultHeight;
            mRootView.setLayoutParams(defaultParams);
            String html = "stock.html"; // 默认浅色主题
            if (ThemeManager.getInstance().isNightMode()) {
                html = "stock_night.html";  // 深色主题适配
            }
            url = "file:///android_asset/" + html + "?stockCode=" + mCard.market + "_" + mCard.id;

        } else if ("individualstock2".equals(card.cType)) {
            // The server URL is used as is; padding goes to zero, and a non-zero height in dp
            // becomes px, for example 200 dp at density 2.0 gives 400 px.
            url = mCard.url;

            // 二版个股卡片不留内边距
            mRootView.setPadding(0, 0, 0, 0);

            // 二版个股卡片还会返回图表高度
            if (mCard.height != 0) {
                ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();

                // 类型为 height 类型的卡，返回的高度是 dp，需要转为 px 赋值给 Webview 容器
                layoutParams.height = (int) (mCard.height * DensityUtils.getDensity());
                mRootView.setLayoutParams(layoutParams);
            }
        }

        // Other cTypes leave url null and change nothing; the tag holds the last loaded URL so
        // binding the same card again does not reload the page.
        if (url != null) {
            String oldUrl = (String) mWebview.getTag(R.id.card_stock_market_url);
            if (!url.equals(oldUrl)) {
                mWebview.loadUrl(url);
                mWebview.setTag(R.id.card_stock_market_url, url);
            }
        }
        // Only the holder at adapter position 0 hides the divider, and INVISIBLE keeps its space.
        if (getAdapterPosition() == 0) {
            findViewById(R.id.first_divider).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.first_divider).setVisibility(View.VISIBLE);
        }
    }

    public class JsInterface {
        /**
         * 打开详情页的方法。
         */
        @JavascriptInterface
        public void openStockPage() {
            // Runs when page script calls android.openStockPage(); it needs a bound card with a
            // non-empty url.
            if (mCard != null && !TextUtils.isEmpty(mCard.url)) {

                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", mCard.url);
                intent.putExtra("impid", mCard.impId);
                intent.putExtra("logmeta", mCard.log_meta);
                getContext().startActivity(intent);

                if (mWebview != null) {
                    Context context = mWebview.getContext();
                    // The click is reported only when the host is a HipuBaseAppCompatActivity,
                    // with that activity's page id and cardLogId.
                    if (context != null && context instanceof HipuBaseAppCompatActivity) {
                        int pageId = ((HipuBaseAppCompatActivity) context).getPageEnumId();
                        AnalyticsReporter.reportClick(pageId, cardLogId, mCard, ChannelState.getInstance().scaleTypes, ChannelState.getInstance().presenter, "");
                    }
                }
            }
        }
    }
}
