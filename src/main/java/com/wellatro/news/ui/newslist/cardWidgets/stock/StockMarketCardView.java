/*
 * Shows a single-stock chart in a WebView inside a feed card view, loading either a bundled local
 * page or a server URL depending on the card's cType. Construction inflates the layout through
 * FeedUiController, then initWidgets caches the WebView and its container along with the
 * container's padding and height as inflated. setItemData restores or overrides that padding and
 * height for each card, loads the page only when its URL changed, and sets the top divider. Script
 * in the loaded page can call openStockPage on the object registered as "android" to open the
 * card's detail URL and report the click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.StockMarketCard;

import unnamed.AnalyticsReporter;
import unnamed.ChannelState;
import unnamed.ThemeManager;
import unnamed.DensityUtils;
import unnamed.PageEnumProvider;

/**
 * 部分个股卡片
 */
public class StockMarketCardView extends LinearLayout implements FeedUiController.ISupportPaddingAdjustment {
    /**
     * Passed to AnalyticsReporter.reportClick when the page opens the detail view.
     */
    public int cardLogId = 30;

    public WebView mWebview;
    public LinearLayout mRootView;
    public boolean inited;
    public StockMarketCard mCard;
    /**
     * When true the top divider is hidden; each setItemData call sets it.
     */
    public boolean bFirstItem = true;
    /**
     * Padding and height read from the inflated container, used to restore the individualstock
     * layout after an individualstock2 card has zeroed the padding or changed the height of this
     * reused view.
     */
    private int mDefaultPaddingLeft;
    private int mDefaultPaddingTop;
    private int mDefaultPaddingRight;
    private int mDefaultPaddingBottom;
    private int mDefaultHeight;

    public StockMarketCardView(Context context) {
        this(context, null);
    }

    public StockMarketCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public StockMarketCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        initWidgets();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StockMarketCardView(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
        initWidgets();
    }

    /**
     * Inflates the layout named by getLayoutResId into this view; the widgets that initWidgets
     * looks up exist only after this.
     */
    private void init(Context context) {
        FeedUiController.getInstance().inflateLayout(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_stock_market;
    }

    private void initWidgets() {
        // inited becomes true only once the WebView is found, so a failed lookup is tried again on
        // later setItemData calls.
        if (inited) {
            return;
        }

        mWebview = (WebView) findViewById(R.id.webview);
        mRootView = findViewById(R.id.ll_webview_panel);

        if (mWebview != null) {
            inited = true;
            mDefaultPaddingLeft = mRootView.getPaddingLeft();
            mDefaultPaddingTop = mRootView.getPaddingTop();
            mDefaultPaddingRight = mRootView.getPaddingRight();
            mDefaultPaddingBottom = mRootView.getPaddingBottom();
            mDefaultHeight = mRootView.getLayoutParams().height;
            // JavaScript must be enabled for the page to call the JsInterface registered under the
            // name android.
            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.addJavascriptInterface(new JsInterface(), "android");
            mWebview.setHorizontalScrollBarEnabled(false);
            mWebview.setVerticalScrollBarEnabled(false);
        }
    }


    @Override
    public void adjustCardViewPadding() {
        //do nothing
    }


    /**
     * A missing WebView still lets the divider be set below, but a null card returns before the
     * divider is touched.
     */
    public void setItemData(Card card, boolean _bFirstItem) {
        bFirstItem = _bFirstItem;
        initWidgets();

        if (mWebview != null) {
            mCard = (StockMarketCard) card;
            if (mCard == null) {
                return;
            }

            String url = null;
            if ("individualstock".equals(mCard.cType)) {
                mRootView.setPadding(mDefaultPaddingLeft, mDefaultPaddingTop, mDefaultPaddingRight, mDefaultPaddingBottom);
                LinearLayout.LayoutParams defaultParams = (LinearLayout.LayoutParams) mRootView.getLayoutParams();
                defaultParams.height = mDefaultHeight;
                mRootView.setLayoutParams(defaultParams);
                String html = "stock.html"; // 默认浅色主题
                if (ThemeManager.getInstance().isNightMode()) {
                    html = "stock_night.html";  // 深色主题适配
                }
                url = "file:///android_asset/" + html + "?stockCode=" + mCard.market + "_" + mCard.id;

            } else if ("individualstock2".equals(mCard.cType)) {
                // individualstock2 uses the server URL as given and drops all padding.
                url = mCard.url;

                // 二版个股卡片不留内边距
                mRootView.setPadding(0, 0, 0, 0);

                // 二版个股卡片还会返回图表高度
                if (mCard.height != 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRootView.getLayoutParams();

                    // 类型为 height 类型的卡，返回的高度是 dp，需要转为 px 赋值给 Webview 容器
                    layoutParams.height = (int) (mCard.height * DensityUtils.getDensity());
                    mRootView.setLayoutParams(layoutParams);
                }
            }

            // A null URL, from any other cType, leaves the WebView, padding and height as they
            // were.
            if (url != null) {
                // The last loaded URL is kept as a tag on the WebView, so binding the same card
                // again skips a reload and keeps the page state.
                String oldUrl = (String) mWebview.getTag(R.id.card_stock_market_url);
                if (!url.equals(oldUrl)) {
                    mWebview.loadUrl(url);
                    mWebview.setTag(R.id.card_stock_market_url, url);
                }
            }
        }

        // INVISIBLE keeps the divider's space for the first item, so the card's height is the same
        // either way.
        if (!bFirstItem) {
            findViewById(R.id.first_divider).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.first_divider).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Exposed to page script; each call reads the card bound at that moment.
     */
    public class JsInterface {
        /**
         * 打开详情页的方法。
         */
        @JavascriptInterface
        public void openStockPage() {
            // Nothing happens unless the bound card has a non-empty url; the detail activity
            // receives the url, impid and logmeta extras.
            if (mCard != null && !TextUtils.isEmpty(mCard.url)) {

                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", mCard.url);
                intent.putExtra("impid", mCard.impId);
                intent.putExtra("logmeta", mCard.log_meta);
                getContext().startActivity(intent);

                if (mWebview != null) {
                    Context context = mWebview.getContext();
                    // The click is reported only when the WebView sits in a
                    // HipuBaseAppCompatActivity, using that activity's page id.
                    if (context != null && context instanceof HipuBaseAppCompatActivity) {
                        int pageId = ((PageEnumProvider) context).getPageEnumId();
                        AnalyticsReporter.reportClick(pageId, cardLogId, mCard, ChannelState.getInstance().scaleTypes, ChannelState.getInstance().presenter, "");
                    }
                }
            }
        }
    }
}
