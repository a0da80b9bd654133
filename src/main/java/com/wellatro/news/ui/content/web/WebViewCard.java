/*
 * Drives a web view that shows one news card: bindCard picks the card, loadCard and loadContent
 * either open the card's own page or open the shared article page and push the document to it as a
 * JSON payload through JavaScript calls on window.wellatro. Page lifecycle callbacks from
 * ContentWebViewClient, console and progress callbacks from the chrome client, and EventBus events
 * all feed back into the same instance and its shared state: card, webView, pageTracker and the
 * content and bottom-ad flags. The order matters: setupWebView runs in the constructor and creates
 * pageTracker before any load; content must be set before the bottom ad is sent; destroy reports
 * video logs before releasing the view and unregistering from EventBus.
 */
package com.wellatro.news.ui.content.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.hipu.wellatro.R;
import com.wellatro.news.api.performancereport.PerformanceDataSender;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PageLoadTracker;
import unnamed.EventTracker;
import unnamed.DownloadHelper;
import unnamed.PasswordEncryptor;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.BaseWebChromeClient;
import unnamed.AnalyticsReporter;
import unnamed.FontSizeManager;
import unnamed.NetworkUtil;
import unnamed.ImageSizeChangeEvent;
import unnamed.MessageHandler;
import unnamed.ResourceConfigManager;
import unnamed.ChannelSettings;
import unnamed.HuanqiuSwitch;
import unnamed.AccountManager2;
import unnamed.FoldingScreenHelper;
import unnamed.NewThemeBucket;
import unnamed.ThemeManager;
import unnamed.ContentWebViewClient;
import unnamed.FocusCardSwitch;
import unnamed.AppContext;
import unnamed.ReportEvent;
import unnamed.ToastUtil;
import unnamed.JsonHelper;
import unnamed.ClickUtil2;
import unnamed.DensityUtils;
import unnamed.PluginManager;

/**
 * Receives page started, finished and error callbacks from webViewClient, and serves as the retry
 * click handler.
 */
public class WebViewCard implements ContentWebViewClient.PageListener, View.OnClickListener {
    public static final String TAG = WebViewCard.class.getSimpleName();
    public static boolean DEBUG = Logger.isLoggable("WebView", 2);
    /**
     * Built with this instance as its PageListener, so onPageStarted, onPageFinished and
     * onPageError are driven by it; installed on the view in setupWebView.
     */
    public final ContentWebViewClient webViewClient = new ContentWebViewClient(this);
    /**
     * Page that article cards open before their content is pushed by script; replaced by a
     * non-empty url passed to the constructor.
     */
    public String articleUrl = "http://m.news.example/hybrid/main/article";
    public int dataVersion = 112;
    public volatile boolean isHuanqiu = false;
    /**
     * Used through messageHandler, which setupWebView builds; a message whose what is 0 asks the
     * page to run i_article, and errors from a torn-down view are swallowed.
     */
    public final MessageHandler.Callback messageCallback = new MessageHandler.Callback() {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
            if (i == 0) {
                try {
                    YdContentWebView ydContentWebView = WebViewCard.this.webView;
                    if (ydContentWebView != null) {
                        ydContentWebView.loadUrl("javascript:i_article();void(0)");
                    }
                } catch (Exception unused) {
                }
            }
        }
    };
    /**
     * Reloads the page once when the night-mode script reports a missing function, drives the
     * progress bar, and reports page titles.
     */
    public final WebChromeClient chromeClient = new BaseWebChromeClient(TAG) {
        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            // applyNightMode logs exactly this error text to the console when the page lacks
            // HB_setNightMode, and sets needNightModeRetry; matching it here scrolls to the top
            // and reloads once, then clears the flag so a second failure does not loop.
            if (cm != null && ConsoleMessage.MessageLevel.ERROR == cm.messageLevel() && "Uncaught TypeError: window.wellatro.HB_setNightMode is not a function".equals(cm.message()) && WebViewCard.this.needNightModeRetry) {
                WebViewCard.this.contentView.scrollTo(0, 0);
                WebViewCard.this.loadPageContent();
                WebViewCard.this.needNightModeRetry = false;
            }
            return super.onConsoleMessage(cm);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (WebViewCard.this.progressBar == null) {
                return;
            }
            // A new load starting at 0 brings back a bar that the fade listener hid at the end of
            // the previous load.
            if (newProgress == 0 && WebViewCard.this.progressBar.getVisibility() == View.GONE) {
                WebViewCard.this.progressBar.setVisibility(View.VISIBLE);
            }
            int progress = newProgress;
            // Clamps low values so the bar never looks empty, e.g. 3 is shown as 10 while 40 stays
            // 40.
            if (newProgress <= 10) {
                progress = 10;
            }
            if (WebViewCard.DEBUG) {
                String str = WebViewCard.TAG;
                String str2 = "progress = " + newProgress;
            }
            WebViewCard.this.progressBar.setProgress(progress);
            // At 100 the bar fades; fadeListener hides it when the animation ends.
            if (newProgress == 100) {
                Animation fadein = AnimationUtils.loadAnimation(WebViewCard.this.webView.getContext(), R.anim.fadein);
                fadein.setAnimationListener(WebViewCard.this.fadeListener);
                WebViewCard.this.progressBar.startAnimation(fadein);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (WebViewCard.this.isHuanqiu && title != null) {
                Card card = WebViewCard.this.card;
                // Reported only when isHuanqiu is set and the title matches the card title
                // ignoring case, so intermediate or unrelated titles are not sent.
                if (card != null && title.equalsIgnoreCase(card.title)) {
                    PerformanceDataSender.getInstance().reportWebView(WebViewCard.this.card.id, PluginManager.getInstance().getPlugin(HuanqiuSwitch.class).isEnabled(), title);
                }
            }
            super.onReceivedTitle(view, title);
        }
    };
    /**
     * Hides the progress bar once the fade-in started at full progress finishes.
     */
    public final Animation.AnimationListener fadeListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            WebViewCard.this.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };
    /**
     * Reset to 30 in loadContent whenever the card has no full JSON content.
     */
    public int retryCount = 30;
    /**
     * Cleared when an article has only a minimal document and set again when a page finishes
     * loading.
     */
    public boolean hasContent = true;
    /**
     * Starts a download only when the client is not intercepting it and the URL host ends with a
     * fixed suffix; any other host gets a not-supported toast.
     */
    public final DownloadListener downloadListener = new DownloadListener() {
        public final void downloadFile(final String url, String mimeType) {
            YdContentWebView ydContentWebView = WebViewCard.this.webView;
            if (ydContentWebView == null) {
                return;
            }
            final Context context = ydContentWebView.getContext();
            // The helper's completion callback forwards the total downloaded size to
            // ChannelSettings; the label shown is the down string resource.
            DownloadHelper.download(context, url, mimeType, true, new DownloadHelper.DownloadCallback() {
                @Override
                public void onResult(long totalSize) {
                    ChannelSettings.onDownloadResult(totalSize);
                }
            }, context.getResources().getString(R.string.down));
        }

        @Override
        @TargetApi(9)
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (WebViewCard.this.webViewClient.isDownloadIntercepted()) {
                String unused = WebViewCard.TAG;
                return;
            }
            if (Logger.getLevel() == 2) {
                String str = WebViewCard.TAG;
                String str2 = "url = " + url + ", userAgent = " + userAgent + ", contentDisposition =, mimeType = " + contentDisposition + ", contentLength = " + contentLength;
            }
            try {
                // Only downloads from zhihu.com are supported
                if (new URL(url).getHost().endsWith("zhihu.com")) {
                    downloadFile(url, mimetype);
                } else {
                    ToastUtil.showResToast(R.string.not_support_download_file, false);
                }
            } catch (MalformedURLException e) {
                Logger2.logException(e);
            }
        }
    };
    /**
     * Scrolling container around the web view; also gives appendPushInfo the push id.
     */
    public NewsContentView contentView;
    /**
     * Set after the content payload is pushed; sendBottomAd waits for it so the ad is never sent
     * to a page without content.
     */
    public boolean contentDataSet;
    public String contentJson;
    public Card card;
    /**
     * Weak so that holding this card does not keep the activity alive; appendPushInfo checks that
     * it is still reachable.
     */
    public WeakReference<NewsActivity> activityRef;
    public String fromTag;
    public boolean noDocument;
    public PageLoadTracker pageTracker;
    public ProgressBar progressBar;
    /**
     * Pending ad payload; cleared after it is sent once.
     */
    public String bottomAdJson;
    /**
     * Zero until onPageFinished, which getPageTiming reads as "not yet loaded".
     */
    public long loadDuration;
    /**
     * True while a non-article card's own page is shown; only then does the content-size listener
     * adjust scrolling.
     */
    public boolean notArticle;
    public YdContentWebView webView;
    public StringBuilder jsonBuilder;
    public MessageHandler messageHandler;
    /**
     * Set by applyNightMode and cleared by the chrome client after one reload.
     */
    public boolean needNightModeRetry;

    /**
     * Returns false for every card, so isHuanqiu stays false and the third-party branches in
     * bindCard and onReceivedTitle are not taken.
     */
    public static boolean isHuanqiuCard(Card card) {
        return false;
    }

    /**
     * Wires settings, clients and trackers through setupWebView, then a reload listener, then
     * EventBus registration; the view's context must be an Activity because setupWebView casts it.
     */
    public WebViewCard(YdContentWebView webView, NewsContentView contentView, String url) {
        this.webView = webView;
        if (!TextUtils.isEmpty(url)) {
            this.articleUrl = url;
        }
        this.contentView = contentView;
        setupWebView(webView, contentView);
        this.webView.setReloadUrlListener(new YdContentWebView.ReloadUrlListener() {
            @Override
            public void onWebContentSizeChange() {
                // Only non-article pages need this; article scrolling is handled by the page
                // script.
                if (!WebViewCard.this.notArticle) {
                    return;
                }
                WebViewCard.this.webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 300 ms, if the page's scroll range beyond the container height
                        // exceeds the view's content scroll offset while the container is
                        // scrolled, the container is scrolled back by its own offset and the view
                        // by the container offset read afterwards.
                        if (WebViewCard.this.webView.computeVerticalScrollRange() - WebViewCard.this.contentView.getHeight() > WebViewCard.this.webView.getWebViewContentScrollY() && WebViewCard.this.contentView.getScrollY() > 0 && WebViewCard.this.webView.computeVerticalScrollRange() - WebViewCard.this.contentView.getHeight() > 0) {
                            NewsContentView newsContentView = WebViewCard.this.contentView;
                            newsContentView.scrollBy(0, -newsContentView.getScrollY());
                            YdContentWebView ydContentWebView = WebViewCard.this.webView;
                            NewsContentView newsContentView2 = WebViewCard.this.contentView;
                            ydContentWebView.scrollBy(0, -newsContentView2.getScrollY());
                        }
                    }
                }, 300L);
            }

            @Override
            public boolean reloadUrl() {
                // A reload request from the view reruns the full content load for the current
                // card.
                WebViewCard.this.loadContent();
                return true;
            }
        });
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Media type 0 marks an article rendered by pushing JSON into the shared page; any other type
     * opens the card's own URL.
     */
    public boolean isArticle(Card card) {
        if (card.mediaType == 0) {
            return true;
        }
        return false;
    }

    public void runScript(String script) {
        YdContentWebView ydContentWebView = this.webView;
        if (ydContentWebView != null) {
            ydContentWebView.loadJavascript(script);
        }
    }

    /**
     * Prefers prefetched HTML stored for the card id; with none, loads the URL from buildUrl.
     */
    public final void loadPageContent() {
        Card card = this.card;
        if (card != null && !TextUtils.isEmpty(card.url)) {
            String linkUrl = buildUrl();
            if (DEBUG) {
                String str = "*** url=" + linkUrl;
            }
            String html = HipuDBUtil.getWebContent(this.card.id);
            if (TextUtils.isEmpty(html)) {
                this.webView.loadUrl(linkUrl);
            } else {
                // The cached HTML is given the card URL as base so relative links resolve, and a
                // history URL built from the card id.
                this.webView.loadDataWithBaseURL(this.card.url, html, "text/html", null, "http://news.example/n/" + this.card.id + "/?=android");
                if (DEBUG) {
                    Logger.debug(TAG, "hit web prefetch cache");
                }
            }
        }
    }

    /**
     * Rebinds only when the new card is non-null and not the same per isSameCard, so repeated
     * binds of one card do not reload; pageTracker gets the card either way, null included.
     */
    public void bindCard(@NonNull NewsActivity host, Card newCard, String fromTag) {
        this.fromTag = fromTag;
        if (newCard != null && !isSameCard(this.card, newCard)) {
            this.card = newCard;
            boolean isHuanqiuCard = isHuanqiuCard(newCard);
            this.isHuanqiu = isHuanqiuCard;
            this.webViewClient.setThirdPartyPage(isHuanqiuCard);
            if (this.isHuanqiu) {
                boolean isHuanqiuBucket = PluginManager.getInstance().getPlugin(HuanqiuSwitch.class).isEnabled();
                EventTracker.onEvent(AppContext.getContext(), "click3rd", isHuanqiuBucket ? "huanqiu_true" : "huanqiu_false");
            }
            this.webViewClient.setActivity(host);
            this.activityRef = new WeakReference<>(host);
            // loadCard may append a request id to card.url, so it must run before anything reads
            // the URL.
            loadCard(this.card);
            WebSettings set = this.webView.getSettings();
            // Cache mode 2 is LOAD_NO_CACHE, set by the retry in onClick; a newly bound card goes
            // back to -1, LOAD_DEFAULT.
            if (set != null && set.getCacheMode() == 2) {
                set.setCacheMode(-1);
            }
        }
        this.pageTracker.setCard(newCard);
        if (newCard != null) {
            try {
                // Type lookup failures are logged so they cannot break binding.
                if (ContentTest.getContentType(newCard) == ContentTest.ContentType.WEB_COMMENT) {
                    NewsActivity.logStartTime(host, "WebList");
                }
            } catch (Throwable t) {
                Logger2.logException(t);
            }
        }
    }

    /**
     * Video logs are requested first because the script needs a live view; errors from the final
     * teardown are swallowed, and EventBus is unregistered even without a view.
     */
    public void destroy() {
        if (this.webView != null) {
            reportVideoLogs();
            this.webView.release();
            try {
                this.webView.destroySafely();
            } catch (Exception unused) {
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Load and interaction times from getPageTiming; wasLoaded tells whether loadMillis is a
     * finished load or time elapsed so far.
     */
    public static class PageTiming {
        public final long interactMillis;
        public final long loadMillis;
        public final boolean wasLoaded;

        public PageTiming(boolean wasLoaded2, long loadMillis2, long interactMillis2) {
            this.wasLoaded = wasLoaded2;
            this.loadMillis = loadMillis2;
            this.interactMillis = interactMillis2;
        }
    }

    /**
     * Only media types 1 and 2 show the bar here; loadContent calls this for non-article cards.
     */
    public final void showVideoProgress() {
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            if (this.card.mediaType == 1 || this.card.mediaType == 2) {
                progressBar2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Keep
    public static class VideoReportInfo {
        public long duration;
        public int index;
        public String url;

        private VideoReportInfo() {
        }
    }

    /**
     * Asks the page for its offline video log and sends one report event per entry, carrying
     * docid, url, index as action_id, and duration.
     */
    public final void reportVideoLogs() {
        this.webView.evaluateJavascript("javascript:window.wellatro.webviewCloseOfflineLog();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                List<VideoReportInfo> infoList;
                Logger2.log("----json----", s);
                // A script with no value yields the text "null", which is skipped along with empty
                // results and empty lists.
                if (!TextUtils.isEmpty(s) && !"null".equals(s) && (infoList = (List) JsonHelper.fromJson(s, new TypeToken<ArrayList<VideoReportInfo>>() {
                }.getType())) != null && !infoList.isEmpty()) {
                    for (VideoReportInfo reportInfo : infoList) {
                        new ReportEvent.Builder(3143).setPage(34).setDocId(WebViewCard.this.card.docid).setUrl(reportInfo.url).setCtype("video").addLong("timeStamp", System.currentTimeMillis()).addInt("action_id", reportInfo.index).addLong("duration", reportInfo.duration).dispatch();
                    }
                }
            }
        });
    }

    /**
     * Sends the folding-screen state and width only on a folding device with a non-empty state and
     * a positive width; the script checks that the page function exists.
     */
    public final void applyFoldingScreen() {
        String p = "";
        int width = 0;
        if (FoldingScreenHelper.isFoldingScreen()) {
            p = FoldingScreenHelper.screenState;
            width = DensityUtils.getFoldingScreenWidth();
        }
        if (!TextUtils.isEmpty(p) && this.webView != null && width > 0) {
            this.webView.loadJavascript("javascript:window.wellatro && window.wellatro.HB_setFirstFoldingScreen && window.wellatro.HB_setFirstFoldingScreen('" + p + "'," + width + ");void(0);");
        }
    }

    /**
     * If content is not yet pushed, the payload is kept and sent by loadContent after
     * HB_SetContentData.
     */
    public void setBottomAd(String json) {
        this.bottomAdJson = json;
        sendBottomAd();
    }

    /**
     * Appends the request id, tells the client the current document id and URL, then loads.
     */
    public final void loadCard(Card card) {
        Logger.info(TAG, "*** media type: " + card.mediaType);
        appendRequestId(card);
        this.webViewClient.setDocument(card.id, card.url);
        loadContent();
    }

    public void setProgressBar(ProgressBar p) {
        this.progressBar = p;
    }

    /**
     * Skipped for media types 1 and 2; for others it sets needNightModeRetry so a missing page
     * function triggers one reload.
     */
    public void applyNightMode() {
        Card card = this.card;
        if (card == null || !(card.mediaType == 1 || this.card.mediaType == 2)) {
            // When HB_setNightMode is missing, the script logs the same fixed error text the
            // chrome client matches in onConsoleMessage.
            this.webView.loadUrl(String.format("javascript:if(window.wellatro && window.wellatro.HB_setNightMode){window.wellatro.HB_setNightMode(%1$s);}else{console.error(\"%2$s\");};void(0);", Boolean.valueOf(ThemeManager.getInstance().isNightMode()), "Uncaught TypeError: window.wellatro.HB_setNightMode is not a function"));
            this.needNightModeRetry = true;
        }
    }

    /**
     * For URLs containing a fixed path fragment and a signed-in account, appends wellatroRequestId
     * with the encrypted user id and writes the result back to card.url.
     */
    public final void appendRequestId(Card card) {
        String url = card.url;
        HipuAccount account = AccountManager2.getInstance().getAccount();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("m.dianping.com/toutiao/") && account != null && !TextUtils.isEmpty(String.valueOf(account.userId))) {
            StringBuilder sb = new StringBuilder(url);
            // Picks the separator: "…/toutiao/a" becomes "…/toutiao/a?wellatroRequestId=X", while
            // "…/toutiao/a?x=1" becomes "…/toutiao/a?x=1&wellatroRequestId=X".
            if (url.indexOf("?") < 0) {
                sb.append("?");
            }
            if (!sb.toString().endsWith("?")) {
                sb.append("&");
            }
            sb.append("wellatroRequestId=");
            sb.append(PasswordEncryptor.encrypt(String.valueOf(account.userId)));
            card.url = sb.toString();
        }
    }

    /**
     * Font index 2 gives "f-3"; articles use HB_setFontSize with it, other pages use i_style with
     * " night" added in night mode.
     */
    public void applyFontSize() {
        String f_i = "f-" + (FontSizeManager.getFontSizeIndex() + 1);
        String str = "update font size:" + f_i;
        if (isArticle(this.card)) {
            this.webView.loadUrl("javascript:window.wellatro && window.wellatro.HB_setFontSize('" + f_i + "');void(0);");
            return;
        }
        if (ThemeManager.getInstance().isNightMode()) {
            f_i = f_i + " night";
        }
        this.webView.loadUrl("javascript:i_style('" + f_i + "')" + ";void(0)");
    }

    /**
     * Resets timing, then either loads a non-article card's own page or opens the article page and
     * pushes a JSON payload built from the card and the display settings.
     */
    public final void loadContent() {
        if (this.card == null) {
            return;
        }
        this.loadDuration = 0L;
        this.pageTracker.interactiveTime = 0L;
        this.pageTracker.startTime = System.currentTimeMillis();
        if (!isArticle(this.card)) {
            try {
                // Blanking first keeps the previous page from showing while the new one loads; a
                // failure here does not stop the load.
                this.webView.loadUrl("about:blank");
            } catch (Exception unused) {
            }
            loadPageContent();
            showVideoProgress();
            this.notArticle = true;
            return;
        }
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            progressBar2.setVisibility(View.GONE);
        }
        // Skip reloading the article page when it is already open
        if (!"http://m.news.example/hybrid/main/article".equals(this.webView.getOpenedOriginalUrl())
                && (TextUtils.isEmpty(this.webView.getOpenedOriginalUrl()) || !this.webView.getOpenedOriginalUrl().contains("http://m.news.example/hybrid/main/article?frompush=true&push_doc_type="))
                && (TextUtils.isEmpty(this.webView.getOpenedOriginalUrl()) || !this.webView.getOpenedOriginalUrl().contains("http://m.news.example/hybrid/main/article?fromdeeplink=true&presetid="))) {
            this.webView.loadUrl(this.articleUrl);
        }
        this.notArticle = false;
        ContentCard content = (ContentCard) this.card;
        if (DEBUG) {
            String str2 = "new content null?" + TextUtils.isEmpty(content.fullJsonContent);
            String str3 = "news content:" + content.fullJsonContent;
        }
        // Payload keys are appended in order with trailing commas; the document object comes last
        // so the closing brace ends the JSON.
        this.jsonBuilder = new StringBuilder();
        this.jsonBuilder.append("{");
        this.jsonBuilder.append("\"type\":\"android\",");
        this.jsonBuilder.append("\"more_comment\":true,");
        String normalizedJson = normalizeJson(content.fullJsonContent);
        appendNoImage(false, false);
        appendNet();
        appendStyle();
        appendPushInfo();
        this.jsonBuilder.append("\"av4\":1,");
        this.jsonBuilder.append("\"img_server\":\"i3.img.example\",");
        // Widths and heights are in dp; e.g. an 800 dp high screen gives 800 - 48 = 752 and sends
        // screen_height 707.
        int screenWidth = (int) (DensityUtils.getScreenWidth() / DensityUtils.getDensity());
        this.jsonBuilder.append("\"screen_width\":" + screenWidth + ",");
        int screenHeight = ((int) (DensityUtils.getScreenHeight() / DensityUtils.getDensity())) - 48;
        this.jsonBuilder.append("\"screen_height\":" + (screenHeight - 45) + ",");
        this.jsonBuilder.append("\"width_pixel\":" + DensityUtils.getScreenWidth() + ",");
        if (TextUtils.isEmpty(content.fullJsonContent)) {
            this.retryCount = 30;
            // Title empty or starting with a fixed prefix means no document is sent; otherwise a
            // minimal document is built from the card's fields.
            this.noDocument = TextUtils.isEmpty(content.title) || content.title.startsWith("一点");
            if (!this.noDocument) {
                this.noDocument = false;
                this.hasContent = false;
                try {
                    JSONObject contentObj = new JSONObject();
                    contentObj.put("docid", content.id);
                    contentObj.put("title", content.title);
                    contentObj.put("source", content.source);
                    contentObj.put("date", content.date + " " + ClickUtil2.getTimeText());
                    contentObj.put("is_up", content.isUp);
                    contentObj.put("up", content.up);
                    contentObj.put("is_down", content.isDown);
                    contentObj.put("down", content.down);
                    this.jsonBuilder.append("\"document\":");
                    this.jsonBuilder.append(contentObj);
                    this.hasContent = false;
                } catch (JSONException e) {
                }
            } else {
                this.noDocument = true;
            }
        } else {
            this.noDocument = false;
            this.hasContent = true;
            this.jsonBuilder.append("\"document\":");
            // The counters are merged into the card JSON by dropping its leading brace, e.g.
            // {"title":"x"} becomes {"is_up":false,"up":3,"is_down":false,"down":0,"title":"x"}.
            String docJson = "{\"is_up\":" + content.isUp + ",\"up\":" + content.up + ",\"is_down\":" + content.isDown + ",\"down\":" + content.down + ",";
            if (normalizedJson != null) {
                docJson = docJson + normalizedJson.substring(1);
            }
            this.jsonBuilder.append(docJson);
        }
        this.jsonBuilder.append("}");
        this.contentJson = this.jsonBuilder.toString();
        try {
            if (TextUtils.isEmpty(this.contentJson)) {
                this.webView.loadUrl("about:blank");
            } else {
                // After the content is pushed, any pending bottom ad, night mode and folding state
                // follow; startTime is reset so load timing starts from the push.
                this.webView.loadJavascript("javascript:window.wellatro && window.wellatro.HB_SetContentData && window.wellatro.HB_SetContentData(" + this.contentJson + ");void(0);");
                this.contentDataSet = true;
                sendBottomAd();
                this.webView.loadJavascript("javascript:window.wellatro && window.wellatro.HB_setNightMode && window.wellatro.HB_setNightMode(" + ThemeManager.getInstance().isNightMode() + ");void(0);");
                applyFoldingScreen();
                this.pageTracker.startTime = System.currentTimeMillis();
                this.pageTracker.pageRecord.onContentLoaded();
            }
        } catch (Exception e2) {
            Logger2.logException(e2);
        }
    }

    @Override
    public void onPageStarted() {
        int i = this.card.mediaType;
    }

    @Override
    public void onPageFinished() {
        this.hasContent = true;
        this.webView.onPageLoadFinished();
        this.loadDuration = System.currentTimeMillis() - this.pageTracker.startTime;
        if (DEBUG) {
            String str = "Page loaded finished." + this.loadDuration + "ms";
        }
        Card card = this.card;
        if (card != null && card.mediaType != 0) {
            loadExtraScripts();
        }
        PageLoadTracker tracker = this.pageTracker;
        if (!(tracker == null || tracker.pageRecord.getURL() == null || "file".equals(this.pageTracker.pageRecord.getURL().getProtocol()))) {
            String url = this.pageTracker.pageRecord.getURL().getHost();
            if (!TextUtils.isEmpty(url)) {
                this.webViewClient.setPageHost(url);
            }
        }
        this.webView.afterPageLoaded();
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        Logger.debug(TAG, "Page load error.");
        YdContentWebView ydContentWebView = this.webView;
        if (ydContentWebView != null) {
            ydContentWebView.loadUrl("javascript:window.wellatro && window.wellatro.HB_loadArticleFail(" + errorCode + ");void(0);");
        }
    }

    /**
     * Sends the ad only after content is set and only once, because the payload is cleared after a
     * successful call.
     */
    public final void sendBottomAd() {
        if (this.contentDataSet && !TextUtils.isEmpty(this.bottomAdJson)) {
            try {
                this.webView.loadJavascript("javascript:window.wellatro && window.wellatro.HB_SetBottomAd && window.wellatro.HB_SetBottomAd(" + this.bottomAdJson + ");void(0);");
                this.bottomAdJson = null;
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    /**
     * Returns the JSON with string fields encoded by encodeUrlFields; empty or unparsable text is
     * returned unchanged, parse failures being logged.
     */
    public final String normalizeJson(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject json = new JSONObject(text);
                encodeUrlFields(json);
                return json.toString();
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return text;
    }

    @NonNull
    public final String buildUrl() {
        String base = this.card.url;
        if (this.card.insightOutside == 1) {
            return base;
        }
        if (this.card.cTypeIs("listquestion") || this.card.mediaType == 4) {
            String cookie = AccountManager2.getInstance().getCookie();
            if (cookie != null) {
                String sep = base.indexOf('?') < 0 ? "?" : "&";
                if (cookie.startsWith("JSESSIONID=")) {
                    // "JSESSIONID=" is 11 characters, so "JSESSIONID=abc" is sent as sid=abc.
                    base = base + sep + "sid=" + cookie.substring(11);
                } else {
                    base = base + sep + "sid=" + cookie;
                }
            }
        }
        // Font index 1 in night mode on wifi gives
        // "url#wellatro_fs=2&wellatro_night=1&wellatro_wifi=true".
        String base2 = base + "#wellatro_fs=" + (FontSizeManager.getFontSizeIndex() + 1);
        if (ThemeManager.getInstance().isNightMode()) {
            base2 = base2 + "&wellatro_night=1";
        }
        if (!FocusCardSwitch.isShowImage()) {
            base2 = base2 + "&wellatro_noimg=true";
        }
        if (FeedUiController.getInstance().isCurApplyNewTheme()) {
            base2 = base2 + "&newuitest_nov_bucketid=" + PluginManager.getInstance().getPlugin(NewThemeBucket.class).getBucketId();
        }
        String cID = NetworkUtil.getNetworkType();
        if (cID == null || !"wifi".equals(cID)) {
            base2 = base2 + "&wellatro_wifi=false";
        } else {
            base2 = base2 + "&wellatro_wifi=true";
        }
        if (this.card.cTypeIs("yesnoquestion")) {
            if (HipuDBUtil.hasTopicVote(this.card.id)) {
                base2 = base2 + "&wellatro_voted=true";
            }
            // The timestamp makes each yes/no question URL unique.
            base2 = base2 + "&t=" + System.currentTimeMillis();
        }
        Card card2 = this.card;
        if ((card2 instanceof News) && ((News) card2).displayType == 3) {
            // A height below 1 falls back to 540, which sends 540 - 60 - 45 = 435.
            int height = (int) (DensityUtils.getScreenHeight() / DensityUtils.getScaledDensity());
            if (height < 1) {
                height = 540;
            }
            height -= 60;
            base2 = base2 + "&wellatro_height=" + (height - 45);
        }
        if (this.card instanceof PictureGalleryCard) {
            return base2 + "&wellatro_new_gallery=1";
        }
        return base2;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isConnected()) {
            this.webView.clearCache(true);
            this.webView.getSettings().setCacheMode(2);
            loadContent();
            EventTracker.onEventValue(this.webView.getContext(), "WebViewFailed", "click", "true");
            ContentValues values = new ContentValues();
            values.put("click", "true");
            AnalyticsReporter.reportEvent(3041, values);
            return;
        }
        ToastUtil.showToast("没有网络连接", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(IBaseEvent event) {
        if (event instanceof ImageSizeChangeEvent && isArticle(this.card)) {
            this.webView.loadUrl("javascript:window.wellatro && window.wellatro.HB_setFoldingScreen('" + DensityUtils.getFoldingScreenWidth() + "');void(0);");
        }
    }

    public PageTiming getPageTiming() {
        // A zero duration means not yet finished, so the time elapsed since startTime is reported
        // instead; interaction time follows the same rule.
        PageTiming pageTiming = new PageTiming(this.loadDuration != 0, this.loadDuration == 0 ? System.currentTimeMillis() - this.pageTracker.startTime : this.loadDuration, this.pageTracker.interactiveTime == 0 ? System.currentTimeMillis() - this.pageTracker.startTime : this.pageTracker.interactiveTime);
        return pageTiming;
    }

    // Base64-encodes string values holding embedded JSON and escapes bare percent signs, recursively
    public final void encodeUrlFields(JSONObject json) throws JSONException {
        if (json != null) {
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = json.opt(key);
                if (value instanceof String) {
                    String rawValue = (String) value;
                    // A value like "a%b" becomes "a%25b", while a value holding URL-encoded or raw
                    // JSON is decoded, Base64-encoded with flag 2 (NO_WRAP), and prefixed
                    // "Base64|".
                    if (rawValue.contains("%7B%22") || rawValue.contains("{\"")) {
                        json.put(key, "Base64|" + Base64.encodeToString(URLDecoder.decode(rawValue).getBytes(), 2));
                    } else if (rawValue.contains("%")) {
                        json.put(key, rawValue.replace("%", "%25"));
                    }
                } else if (value instanceof JSONObject) {
                    encodeUrlFields((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    encodeArrayFields((JSONArray) value);
                }
            }
        }
    }

    /**
     * Walks arrays so objects nested inside them are encoded too; plain strings directly inside an
     * array are left as they are.
     */
    public final void encodeArrayFields(JSONArray ary) throws JSONException {
        if (ary != null && ary.length() != 0) {
            for (int i = 0; i <= ary.length() - 1; i++) {
                Object obj = ary.get(i);
                if (obj instanceof JSONObject) {
                    encodeUrlFields((JSONObject) obj);
                } else if (obj instanceof JSONArray) {
                    encodeArrayFields((JSONArray) obj);
                }
            }
        }
    }

    /**
     * Settings are read from the field rather than the parameter, which is the same view when
     * called from the constructor.
     */
    public final void setupWebView(YdContentWebView webView, NewsContentView slidingLayout) {
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLightTouchEnabled(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed content mode 0 is MIXED_CONTENT_ALWAYS_ALLOW, available from API 21.
            webSettings.setMixedContentMode(0);
        }
        webSettings.setCacheMode(-1);
        String agent = webSettings.getUserAgentString();
        // The brand suffix is added only if the agent does not already carry the marker, so
        // repeated setup does not stack it.
        if (!TextUtils.isEmpty(agent) && !agent.contains("WellatroZixun")) {
            webSettings.setUserAgentString(agent + " WellatroZixunBRAND=" + Build.BRAND);
        }
        this.messageHandler = new MessageHandler(this.webView.getContext(), this.messageCallback);
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.setDownloadListener(this.downloadListener);
        // Casts the view context to Activity, so a non-Activity context fails here.
        this.pageTracker = new PageLoadTracker(webView, (Activity) this.webView.getContext(), "content");
        this.pageTracker.attachContentView(slidingLayout);
        this.pageTracker.start();
        this.webView.setWebChromeClient(this.chromeClient);
        // The background matches the theme so no flash shows before the page paints.
        if (ThemeManager.getInstance().isNightMode()) {
            YdContentWebView ydContentWebView = this.webView;
            ydContentWebView.setBackgroundColor(ydContentWebView.getResources().getColor(R.color.transparent_black));
            return;
        }
        YdContentWebView ydContentWebView2 = this.webView;
        ydContentWebView2.setBackgroundColor(ydContentWebView2.getResources().getColor(R.color.transparent_white));
    }

    /**
     * Loads the configured preload and extra scripts in that order, skipping empty ones; config
     * errors are logged.
     */
    public void loadExtraScripts() {
        if (this.webView != null) {
            try {
                String js = ResourceConfigManager.getInstance().getScriptConfig().getPreloadScript();
                if (!TextUtils.isEmpty(js)) {
                    this.webView.loadUrl(js);
                }
                String js2 = ResourceConfigManager.getInstance().getScriptConfig().getExtraScript();
                if (!TextUtils.isEmpty(js2)) {
                    this.webView.loadUrl(js2);
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    public final void appendNet() {
        if (NetworkUtil.getNetworkName() != null) {
            this.jsonBuilder.append("\"net\":\"" + NetworkUtil.getNetworkName() + "\",");
        }
    }

    public final void appendStyle() {
        int size = FontSizeManager.getFontSizeIndex();
        this.jsonBuilder.append("\"style\":\"");
        this.jsonBuilder.append("f-");
        this.jsonBuilder.append(size + 1);
        if (ThemeManager.getInstance().isNightMode()) {
            this.jsonBuilder.append(" night");
        }
        this.jsonBuilder.append("\",");
    }

    /**
     * Called with both flags false, so no_image follows only the show-image switch.
     */
    public final void appendNoImage(boolean hasImages, boolean webWeixin) {
        if (hasImages) {
            if (webWeixin || FocusCardSwitch.isShowImage()) {
                this.jsonBuilder.append("\"no_image\":false,");
            } else {
                this.jsonBuilder.append("\"no_image\":true,");
            }
        } else if (!FocusCardSwitch.isShowImage()) {
            this.jsonBuilder.append("\"no_image\":true,");
        } else {
            this.jsonBuilder.append("\"no_image\":false,");
        }
    }

    public final void appendPushInfo() {
        WeakReference<NewsActivity> weakReference = this.activityRef;
        // Push fields are added only while the activity is still reachable and was opened from a
        // push.
        if (weakReference != null && weakReference.get() != null && this.activityRef.get().isFromPush()) {
            this.jsonBuilder.append("\"fromPush\":\"1\",");
            if (!TextUtils.isEmpty(this.contentView.pushId)) {
                this.jsonBuilder.append("\"pushId\":\"" + this.contentView.pushId + "\",");
            }
        }
    }

    /**
     * Cards count as the same if identical or equal by id; otherwise media type and cType must
     * match, then non-articles compare URLs and articles compare full JSON content.
     */
    public final boolean isSameCard(Card c1, Card c2) {
        if (c1 == c2) {
            return true;
        }
        if (c1 == null || c2 == null) {
            return false;
        }
        if (TextUtils.equals(c1.id, c2.id)) {
            return true;
        }
        if (c1.mediaType != c2.mediaType || !c1.cTypeIs(c2.cType)) {
            return false;
        }
        if (!isArticle(c1)) {
            return c1.url == null ? c2.url == null : c1.url.equals(c2.url);
        }
        if ((c1 instanceof ContentCard) && (c2 instanceof ContentCard)) {
            return TextUtils.equals(((ContentCard) c1).fullJsonContent, ((ContentCard) c2).fullJsonContent);
        }
        // Articles not held as ContentCard never count as the same, so they reload.
        return false;
    }
}
