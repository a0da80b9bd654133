/*
 * Shows a search card whose body is a web page in a WebView, and grows the card from a fixed
 * collapsed height to fit that page. onBindViewHolder takes the URL from the first "onebox" entry
 * of the card and loads it. It tags the WebView with the loaded URL so that a rebind with the same
 * URL can reuse the page already shown. The page talks back through a JavaScript object named
 * "container": height messages set mWebViewHeight, and link messages report a click and open a new
 * web activity. The WebView and chrome clients track progress and errors in shared flags, and a
 * load that finishes at full progress starts the expand animation.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.newslist.data.QiHuSearchCard;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.terra.BaseViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AsyncTaskHelper;
import unnamed.BaseWebChromeClient;
import unnamed.BaseWebViewClient;
import unnamed.DensityUtils;
import unnamed.ReportEvent;

public class QihuWebCardViewHolder extends BaseViewHolder<QiHuSearchCard> {

    /**
     * 以 WebView 展示 360 搜索 onebox 结果的卡片，页面通过 "container" JS 接口回传高度和跳转。
     */

    public static final String TAG = QihuWebCardViewHolder.class.getName();

    /**
     * Values of the "type" field in messages from the page. "setHeight" routes to
     * updateWebViewHeight and "openWebView" routes to openExternalWebView. DEFAULT is what a
     * message without a type gets, and the switch ignores it.
     */
    private static final String DEFAULT = "default";
    private static final String HEIGHT = "setHeight";
    private static final String OPEN_WEB = "openWebView";

    public int cardLogId = 26;
    /**
     * Page content height in pixels, as last reported by the page; 0 means it is not known yet,
     * and startExpand does nothing while it is 0.
     */
    private int mWebViewHeight;

    private QiHuSearchCard mCard;
    private String mUrl;
    private String mOneboxType = "";
    /**
     * Latest progress from the chrome client, reset to 0 on each new load; onPageFinished expands
     * only once it has reached 100.
     */
    private int mLoadProgress;
    /**
     * Stays true until the first bind that has a URL, so that first bind never expands from a
     * reused page.
     */
    private boolean mbIsFirstShow = true;
    /**
     * True means the next bind must reload even if the URL is unchanged. It is cleared after a
     * load finishes at full progress and set again on a load error or an error-page title.
     */
    private boolean mbShouldLoad = true;
    /**
     * Set when a new load starts, and cleared when the load fails or when the expand animation
     * ends at the full target height, so later rebinds stop re-animating.
     */
    private boolean mbShouldExpand;

    /**
     * Collapsed card height in pixels, converted once from 77 dp; the expanded height is this plus
     * mWebViewHeight.
     */
    private final int mInitialCardHeight = DensityUtils.dpToPx(77);

    private TextView mHintTextView;
    private YdContentWebView mWebView;
    private YdRelativeLayout mRootView;
    private View mFooterView;

    public QihuWebCardViewHolder(ViewGroup parent) {
        super(parent, 2131559008);
        initWidgets();
    }


    private void initWidgets() {
        mRootView = (YdRelativeLayout) findViewById(2131365004);
        mHintTextView = (TextView) findViewById(2131365005);
        mWebView = (YdContentWebView) findViewById(2131365010);
        mFooterView = findViewById(2131365003);

        // If the WebView is missing, no client or bridge is installed and onBindViewHolder skips
        // all binding.
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            // Exposes JsInterface to page scripts as "container", which the page uses to send its
            // height and links as JSON strings.
            mWebView.addJavascriptInterface(new JsInterface(), "container");
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setWebViewClient(new QihuWebViewClient());
            mWebView.setWebChromeClient(new QihuWebChromeClient(TAG));
        }
    }

    /**
     * Reads "url" from the page message, and an empty or absent url does nothing. Uses mCard, so
     * it relies on a card having already been bound.
     */
    private void openExternalWebView(JSONObject json) {
        String url = json.optString("url");
        if (!TextUtils.isEmpty(url)) {
            new ReportEvent.Builder(701)
                    .setPosition(38)
                    .setCardId(26)
                    .setUrl(url)
                    .setImpId(mCard.impId)
                    .addParam("onebox_type", mOneboxType)
                    .report();
            HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).url(url));
        }

    }

    /**
     * Without a known page height or a root view there is nothing to size, so no animation runs.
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
                ViewGroup.LayoutParams params = mRootView.getLayoutParams();
                // Clears mbShouldExpand only when the animation actually reached the target; if
                // the height differs, the flag stays set and a later cached bind expands again.
                if (params != null && params.height == mWebViewHeight + mInitialCardHeight) {
                    mbShouldExpand = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        // Animates the root from the collapsed height to collapsed plus page height over 300 ms;
        // for example, with a 154 px collapsed height and a 200 px page it grows from 154 to 354
        // px.
        AnimationUtil.animateHeight(mRootView, mInitialCardHeight, mWebViewHeight + mInitialCardHeight
                , 300
                , animationListener);
    }

    /**
     * Sets the final height at once, without animation, for height changes that arrive after the
     * card is already shown.
     */
    private void updateHeight() {
        if (mRootView != null && mRootView.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
            layoutParams.height = mInitialCardHeight + mWebViewHeight;
            mRootView.setLayoutParams(layoutParams);
        }
    }

    private void updateWebViewHeight(JSONObject json) {
        // The page sends "data" in dp, converted here to pixels, and a missing field yields 0. For
        // example, data 150 on a 3x screen gives 450 px, and if 450 is already stored nothing
        // changes.
        int type = DensityUtils.dpToPx(json.optInt("data", 0));
        if (mWebViewHeight == 0) {
            // 初始阶段赋值，使用动效进行展现。
            mWebViewHeight = type;
        } else if (mWebViewHeight != type) {
            // 如果不等于，表明webpage再次绘制业务布局的时候，导致的高度变化，那么及时更新
            // 此时，卡片已经开始展示。
            mWebViewHeight = type;
            updateHeight();
        }
    }

    @Override
    public void onBindViewHolder(QiHuSearchCard card) {
        if (mWebView != null) {
            mCard = card;
            mHintTextView.setText(mCard.query);

            // The footer acts as a "more" link only when the card has a moreUrl; its click reports
            // the action and opens that URL.
            if (!TextUtils.isEmpty(mCard.moreUrl)) {
                mFooterView.setVisibility(View.VISIBLE);
                mFooterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ReportEvent.Builder(701)
                                .setPosition(38)
                                .setCardId(26)
                                .setUrl(mCard.moreUrl)
                                .setAction("more")
                                .setImpId(mCard.impId)
                                .addParam("onebox_type", mOneboxType)
                                .report();
                        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext())
                                .url(mCard.moreUrl));
                    }
                });
            } else {
                mFooterView.setVisibility(View.GONE);
            }

            List<QiHuSearchCard.ExternalContentSearchCard> cards = mCard.cards;
            if (cards != null && !cards.isEmpty()) {
                QiHuSearchCard.ExternalContentSearchCard searchContent = cards.get(0);
                // Only a first entry typed "onebox" supplies the URL and type; otherwise mUrl and
                // mOneboxType keep the values from an earlier bind of this holder.
                if (searchContent != null && TextUtils.equals(searchContent.type, "onebox")) {
                    mUrl = searchContent.url;
                    mOneboxType = searchContent.oneboxType;
                }
                mRootView.setPadding(0, 0, 0, 0);
            }

            if (!TextUtils.isEmpty(mUrl)) {
                // The WebView tag under this id records the URL last loaded into it, letting a
                // rebind tell whether the page already on screen matches.
                String tag = (String) mWebView.getTag(2131365011);
                // Reloads when a previous load failed or never finished, or when the URL changed.
                // Resetting progress, height and the expand flag makes the new page start
                // collapsed and expand on finish.
                if (mbShouldLoad || !TextUtils.equals(mUrl, tag)) {
                    mLoadProgress = 0;
                    mWebViewHeight = 0;
                    mbShouldExpand = true;
                    mWebView.loadUrl(mUrl);
                    mWebView.setTag(2131365011, mUrl);
                } else {
                    // 使用缓存绑定，首次的时候不展开。
                    if (!mbIsFirstShow && !mbShouldLoad && mbShouldExpand) {
                        // Reached only for the same URL after a successful load, and expands again
                        // if the earlier expansion did not complete.
                        startExpand();
                    }
                }

                mbIsFirstShow = false;
            }
        }
    }

    /**
     * Page JavaScript calls these methods on a WebView background thread, not the UI thread, so
     * search360 hands its work to AsyncTaskHelper.post instead of running it on the calling
     * thread.
     */
    public class JsInterface {

        @JavascriptInterface
        public void search360(final String json) {
            AsyncTaskHelper.post(new Runnable() {
                @Override
                public void run() {
                    // Empty or null messages are dropped. A message that is not valid JSON is
                    // logged by printStackTrace and otherwise ignored.
                    if (TextUtils.isEmpty(json)) {
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(json);
                        String type = object.optString("type", DEFAULT);
                        switch (type) {
                            case HEIGHT:
                                updateWebViewHeight(object);
                                break;
                            case OPEN_WEB:
                                openExternalWebView(object);
                                break;
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    public class QihuWebViewClient extends BaseWebViewClient {

        private QihuWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Expands only if this load was started for expansion and the chrome client has
            // reported 100 percent. It also marks the page as loaded, so a rebind with the same
            // URL skips reloading.
            if (mbShouldExpand && mLoadProgress == 100) {
                mbShouldLoad = false;
                startExpand();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Any resource error, including one for a sub-resource, forces a reload on the next
            // bind and cancels the pending expansion.
            mbShouldLoad = true;
            mbShouldExpand = false;
        }
    }

    public class QihuWebChromeClient extends BaseWebChromeClient {


        public QihuWebChromeClient(String logOwner) {
            super(logOwner);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Stored for onPageFinished, which expands only when this has reached 100.
            mLoadProgress = newProgress;

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // 表明当前 webview 加载网页出错
            if (TextUtils.equals(title, "找不到网页") || TextUtils.equals(title, "网页无法打开")) {
                // Sets the same flags as onReceivedError, so a page showing one of these titles is
                // reloaded on the next bind rather than expanded.
                mbShouldLoad = true;
                mbShouldExpand = false;
            }
        }
    }
}
