/*
 * Shows a search query label, an optional "more" footer and a web view that loads the URL of the
 * first result, but only when that result's type is "onebox". The page calls back through a
 * JavaScript object named "container": it reports its content height, which is used to resize or
 * animate the card from a fixed base height to base plus content, and it asks to open URLs, which
 * are reported and launched in HipuWebViewActivity. setItemData, the two web clients and the
 * bridge share the load state: whether a reload is forced, whether expansion is pending, the last
 * progress and the reported height. A load restarts when the URL changes or the previous load
 * failed. Expansion runs when the page finishes at full progress, or on a later bind if it is
 * still pending.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.QiHuSearchCard;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AsyncTaskHelper;
import unnamed.BaseWebChromeClient;
import unnamed.BaseWebViewClient;
import unnamed.DensityUtils;
import unnamed.ReportEvent;

public class QihuWebCardView extends YdRelativeLayout implements FeedUiController.ISupportLayoutReplacement {
    public static final String TAG = QihuWebCardView.class.getName();

    /**
     * Values matched against the "type" field of the JSON the page sends. DEFAULT is also used
     * when that field is absent.
     */
    private static final String DEFAULT = "default";
    private static final String HEIGHT = "setHeight";
    private static final String OPEN_WEB = "openWebView";
    private static final String CLICK_EVENT = "clickEvent";
    private static final String SHARE = "share";

    public int cardLogId = 26;
    /**
     * Onebox URL for the current bind; null when the first result is not a onebox.
     */
    private String mUrl;
    /**
     * Sent as the "onebox_type" extra with click reports, and reset on every bind.
     */
    private String mOneboxType = "";
    private QiHuSearchCard mCard;

    private YdRelativeLayout mRootView;
    private YdContentWebView mWebView;
    private View mFooterView;
    private TextView mHintTextView;

    /**
     * Height of the card without web content, 77dp in pixels. The expanded height is this plus
     * mWebViewHeight.
     */
    private final int mInitialCardHeight = DensityUtils.dpToPx(77);
    /**
     * Web content height in pixels as reported by the page. 0 means no height is known yet, and
     * startExpand then does nothing.
     */
    private int mWebViewHeight;
    /**
     * Last progress value from the chrome client, 0 to 100. onPageFinished checks it.
     */
    private int mLoadProgress;

    private boolean mbInited;
    /**
     * Becomes false after the first bind that reaches the load check. The replay-expansion branch
     * in setItemData needs it to be false.
     */
    private boolean mbIsFirstShow = true;
    /**
     * True at first and after load errors, so the next bind reloads even when the URL is
     * unchanged. It is cleared only when a page finishes at progress 100 while expansion is
     * pending.
     */
    private boolean mbShouldLoad = true;
    /**
     * Set when a load starts. Cleared when the animation ends at full height, or on an error.
     */
    private boolean mbShouldExpand;


    public QihuWebCardView(Context context) {
        this(context, null);
    }

    public QihuWebCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QihuWebCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the card layout into this view itself.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qihu_card_view, this);
    }

    /**
     * mbInited is set before the lookups, so the work is not retried even when the web view is
     * missing. In that case configuration is skipped, and setItemData returns early on every bind.
     */
    private void initWidgets() {
        if (mbInited) {
            return;
        }
        mbInited = true;
        mRootView = (YdRelativeLayout) findViewById(R.id.qihuCardContainer);
        mHintTextView = (TextView) findViewById(R.id.query360);
        mWebView = (YdContentWebView) findViewById(R.id.qihuWebView);
        mFooterView = findViewById(R.id.qihuCardFooter);

        if (mWebView == null) {
            return;
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Exposes JsInterface to page scripts under the name "container"; its bridge method
        // receives the JSON messages.
        mWebView.addJavascriptInterface(new JsInterface(), "container");
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // Both clients update the shared load and expansion flags.
        mWebView.setWebViewClient(new QihuWebViewClient());
        mWebView.setWebChromeClient(new QihuWebChromeClient(TAG));
    }

    /**
     * Layout ids handed over for ISupportLayoutReplacement.
     */
    @Override
    public int getLayoutId() {
        return R.layout.qihu_card_view;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.qihu_card_view_fold;
    }

    /**
     * Ignores messages with a missing or empty "url". The click report reads mCard.impId, so a
     * card must have been bound first.
     */
    private void openExternalWebView(JSONObject jsonObject) {
        String url = jsonObject.optString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new ReportEvent.Builder(701)
                .setPosition(38)
                .setSource(26)
                .setUrl(url)
                .setImpId(mCard.impId)
                .putExtra("onebox_type", mOneboxType)
                .send();
        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).setUrl(url));
    }

    /**
     * Does nothing until the page has reported a height. The root height is animated over a
     * duration of 300; for example, a reported 200dp grows the card from 77dp to 277dp.
     */
    private void startExpand() {
        if (mWebViewHeight == 0 || mRootView == null) {
            return;
        }
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
                // The flag is cleared only when the final height was reached, so an animation that
                // ends short leaves expansion pending for the next bind.
                if (layoutParams != null && layoutParams.height == mWebViewHeight + mInitialCardHeight) {
                    mbShouldExpand = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        AnimationUtil.animateHeight(mRootView, mInitialCardHeight, mWebViewHeight + mInitialCardHeight, 300, animationListener);
    }

    /**
     * The page sends "data" in dp, which is converted here. The first value is only stored, and
     * the expansion animation applies it later. A later, different value resizes the card at once
     * with no animation, and a repeated value is ignored. For example, 120 then 150 leaves the
     * card at base plus 150dp. A value of 0 keeps the height unknown.
     */
    private void updateWebViewHeight(JSONObject jsonObject) {
        int height = jsonObject.optInt("data", 0);
        height = DensityUtils.dpToPx(height);
        if (mWebViewHeight == 0) {
            mWebViewHeight = height;
        } else if (mWebViewHeight != height) {
            mWebViewHeight = height;
            updateHeight();
        }
    }

    /**
     * Sets the root height straight to base plus content height, skipping the animation.
     */
    private void updateHeight() {
        if (mRootView == null || mRootView.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        layoutParams.height = mInitialCardHeight + mWebViewHeight;
        mRootView.setLayoutParams(layoutParams);
    }

    /**
     * The web view is configured first. A bind then returns early if the web view is missing or
     * the card is not a QiHuSearchCard. After that come the query label and footer, then the
     * onebox URL lookup, and last the decision to load, replay the expansion, or do nothing.
     */
    public void setItemData(final Card card) {
        initWidgets();

        if (mWebView == null || !(card instanceof QiHuSearchCard)) {
            return;
        }
        mCard = (QiHuSearchCard) card;

        mHintTextView.setText(mCard.query);
        if (!TextUtils.isEmpty(mCard.moreUrl)) {
            mFooterView.setVisibility(VISIBLE);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ReportEvent.Builder(701)
                            .setPosition(38)
                            .setSource(26)
                            .setUrl(mCard.moreUrl)
                            .setTag("more")
                            .setImpId(mCard.impId)
                            .putExtra("onebox_type", mOneboxType)
                            .send();
                    HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).setUrl(mCard.moreUrl));
                }
            });
        } else {
            mFooterView.setVisibility(GONE);
        }

        // Reset on each bind so a onebox URL or type from a previously bound card cannot carry
        // over.
        mUrl = null;
        mOneboxType = "";
        List<QiHuSearchCard.ExternalContentSearchCard> cards = mCard.cards;
        if (cards != null && !cards.isEmpty()) {
            QiHuSearchCard.ExternalContentSearchCard searchCard = mCard.cards.get(0);
            // Only the first result is checked. Any other type leaves mUrl null, and the bind
            // stops after the footer and label are set.
            if (searchCard != null && TextUtils.equals(searchCard.type, "onebox")) {
                mUrl = searchCard.url;
                mOneboxType = searchCard.oneboxType;
            }
            // Padding is cleared whenever there is at least one result, onebox or not.
            mRootView.setPadding(0, 0, 0, 0);
        }

        if (TextUtils.isEmpty(mUrl)) {
            return;
        }

        // The URL last loaded is kept as a tag on the web view, which lets a rebind of the same
        // card skip reloading.
        String url = (String) mWebView.getTag(R.id.web_object);
        // Progress and height are reset before loading, so values from the old page cannot trigger
        // expansion for the new one.
        if (mbShouldLoad || !TextUtils.equals(mUrl, url)) {
            mLoadProgress = 0;
            mWebViewHeight = 0;
            mbShouldExpand = true;
            mWebView.loadUrl(mUrl);
            mWebView.setTag(R.id.web_object, mUrl);
        } else if (!mbIsFirstShow && !mbShouldLoad && mbShouldExpand) {
            startExpand();
        }
        mbIsFirstShow = false;
    }

    public class QihuWebViewClient extends BaseWebViewClient {
        private QihuWebViewClient() {
        }

        /**
         * Expansion starts only if progress reached 100. Otherwise mbShouldLoad stays true and the
         * next bind loads the page again.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mbShouldExpand && mLoadProgress == 100) {
                mbShouldLoad = false;
                startExpand();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Forces a reload on the next bind and cancels any pending expansion.
            super.onReceivedError(view, request, error);
            mbShouldLoad = true;
            mbShouldExpand = false;
        }
    }

    public class QihuWebChromeClient extends BaseWebChromeClient {

        public QihuWebChromeClient(String logTag) {
            super(logTag);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Records progress for the full-progress check in onPageFinished.
            super.onProgressChanged(view, newProgress);
            mLoadProgress = newProgress;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            //当网页是404时，重置状态，下个刷新周期，重新加载
            if (TextUtils.equals(title, "找不到网页") || TextUtils.equals(title, "网页无法打开")) {
                mbShouldLoad = true;
                mbShouldExpand = false;
            }
        }
    }

    /**
     * Bridge for page scripts. JavascriptInterface methods are called on a WebView-owned thread,
     * so the message is handed to AsyncTaskHelper.post instead of being handled on the calling
     * thread.
     */
    public class JsInterface {
        @JavascriptInterface
        public void search360(final String json) {
            AsyncTaskHelper.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(json)) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A missing type maps to DEFAULT. clickEvent, share and default are
                        // accepted and ignored, and any other type matches no case.
                        String type = jsonObject.optString("type", DEFAULT);
                        switch (type) {
                            case HEIGHT:
                                updateWebViewHeight(jsonObject);
                                break;
                            case OPEN_WEB:
                                openExternalWebView(jsonObject);
                                break;
                            case CLICK_EVENT:
                                break;
                            case SHARE:
                                break;
                            case DEFAULT:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
