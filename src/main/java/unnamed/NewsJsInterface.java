/*
 * Exposes the methods that JavaScript in the article web view calls to drive the native app, with
 * the shared hostBridge supplying the current activity, news item, web view and load timings. Most
 * methods first ask the inherited checkMethodAccess gate and return if it refuses; printLog,
 * loadFinished, back, playVideo and the image overloads skip it. A typical call builds an Intent
 * with extras such as docid, logmeta, impid and source_type, starts an activity, and then reports
 * through AnalyticsReporter and ActionReporter. Channel clicks route through channel to
 * NaviChannelActivity, startBookedChannel or openContentList, and image clicks route through
 * showSlideImage to SlideViewActivity. JavaScript bridge calls arrive off the main thread, which
 * is why playVideo and toast post their UI work with runOnUiThread.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.GifPlayerActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.content.VideoPlayActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.movie.detail.NaviChannelActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图文详情页面. JS调用Java代码由这个类实现。
 *
 */
public class NewsJsInterface extends SecureJsBridge {
    /**
     * Guards the read-compare-write of lastClickTime in channelFromMedia, so two near-simultaneous
     * calls cannot both pass the two-second check.
     */
    private final Object lock = new Object();
    /**
     * Time in milliseconds of the last click that channelFromMedia accepted. Starting at 0 lets
     * the first click through, because the current time is far more than 2000 ms past 0.
     */
    private volatile long lastClickTime = 0L;
    /**
     * Log tag used by the methods below, set to the simple class name in the constructor.
     */
    protected String tag;

    public NewsJsInterface(JsBridgeHost hostBridge) {
        // The methods below read activity, item, webView and the timing fields from this bridge,
        // so it must be non-null before any JavaScript call arrives.
        this.hostBridge = hostBridge;
        this.tag = NewsJsInterface.class.getSimpleName();
    }

    @Override
    public void initialize() {
    }

    private void isRestrictedMethod(String method) {
    }

    /**
     * Returns the current item's sourceDocId, or null when there is no item. The thumb up and
     * thumb down methods pass this value as the source argument of their group event.
     */
    private String getCallerMethodName() {
        NewsItem item = hostBridge.item;
        return item != null ? item.sourceDocId : null;
    }

    @JavascriptInterface
    public void printLog(String str) {
        // Forwards a message from page scripts to the warning log without an access check.
        LogUtils.logWarn("js log", "web log:" + str);
        isRestrictedMethod(str);
    }

    @JavascriptInterface
    public void reportContentType(int type) {
        if (!checkMethodAccess("reportContentType")) {
            return;
        }
        // Content type 30 reported by the page turns night mode off when the host is a
        // NewsActivity. Any other type or host does nothing.
        if (type == 30 && hostBridge.activity instanceof NewsActivity) {
            ((NewsActivity) hostBridge.activity).applyNightMode(false);
        }
    }

    @JavascriptInterface
    public void refresh() {
        if (!checkMethodAccess("refresh")) {
            return;
        }
        LogUtils.logVerbose(tag, "refresh called:");
        Activity activity = hostBridge.activity;
        // Only a NewsActivity host can reapply its toolbar padding; any other host just logs an
        // error.
        if (activity instanceof NewsActivity) {
            ((NewsActivity) activity).applyToolbarPadding();
        } else {
            LogUtils.logError(tag, "Not in NewsActivity. refresh call failed.");
        }
    }

    @JavascriptInterface
    public void loadFinished(int code) {
        recordCall("loadFinished(" + code + ")");
        // called when the webview loading is completed.
        LogUtils.logVerbose(tag, "loadFinished is called.");
        // A code of 0 means the page loaded. For example, startTime 1000 and a current time of
        // 1450 give a readyTime of 450 ms.
        boolean success = code == 0;
        if (success) {
            hostBridge.readyTime = System.currentTimeMillis() - hostBridge.startTime;
        }
        // ready is written on both paths, so a nonzero code clears an earlier true value. The web
        // view is notified whether or not the load succeeded.
        hostBridge.ready = success;
        hostBridge.webView.notifyLoadFinished();
    }

    @JavascriptInterface
    public void moreComment(String from) {
        if (!checkMethodAccess("moreComment")) {
            return;
        }
        // called when the more comment is called from js.
        LogUtils.logVerbose(tag, "moreComment is called");
        if (hostBridge.activity instanceof NewsActivity) {
            NewsActivity activity = (NewsActivity) hostBridge.activity;
            // Passing null opens the comment section as if the comment button had been pressed,
            // then logs docShowMoreComment.
            activity.onCommentClicked(null);
            AnalyticsReporter.reportEvent(activity, "docShowMoreComment");
        } else {
            LogUtils.logError(tag, "Not in NewsActivity, moreComment call failed.");
        }
    }

    @JavascriptInterface
    public void vote() {
        if (!checkMethodAccess("vote")) {
            return;
        }
        NewsItem item = hostBridge.item;
        // Only PK cards take a vote; any other item type is ignored.
        if (item instanceof PkCard) {
            PkCard card = (PkCard) item;
            int votedUpGiven = card.voteA;
            // Recounts the total as both sides plus this vote, e.g. voteA 3 and voteB 4 give 8.
            // The total is saved with side 1, and the docid is broadcast locally on the
            // com.wellatro.topicpkcardView action.
            int voted = card.voteB + votedUpGiven + 1;
            DocStore.saveTopicVote(item.docId, 1, voted);
            Intent intent = new Intent("com.wellatro.topicpkcardView");
            intent.putExtra("docid", item.docId);
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(hostBridge.activity);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    @JavascriptInterface
    public void commentView() {
        if (!checkMethodAccess("commentView")) {
            return;
        }
        // called when the show more comment called from js.
        LogUtils.logVerbose(tag, "show more comment called");
        // moreComment runs its own access check under the name moreComment, so both names must be
        // allowed for this call to act.
        moreComment(null);
    }

    @JavascriptInterface
    public void like(String commentId) {
        if (!checkMethodAccess("like")) {
            return;
        }
        // called when the like is called from js.
        boolean valid = !TextUtils.isEmpty(commentId);
        // A null or empty comment id sends nothing. Otherwise the like request is sent with a null
        // callback, so its result is not observed here.
        if (valid) {
            LikeCommentRequest request = new LikeCommentRequest(null);
            request.setCommentId(commentId);
            request.send();
        }
    }

    @JavascriptInterface
    public void doc(String oppoDocid, String from) {
        if (!checkMethodAccess("doc")) {
            return;
        }
        // Opens another article in a new NewsActivity. This two-argument overload is distinct from
        // the three-argument doc below.
        Log.v(tag, "show houdong doc:" + oppoDocid);
        Intent i = new Intent(hostBridge.activity, NewsActivity.class);
        boolean isAddedAlready = false;
        if (hostBridge.activity instanceof NewsActivity) {
            NewsActivity newsActivity = (NewsActivity) hostBridge.activity;
            PushMeta pushMeta = newsActivity.getPushMeta();
            // When the host article came from a push, a copy of its PushMeta is passed on with
            // docId set to the current article's id, and the topic push click is reported. In that
            // case source_type is left unset.
            if (pushMeta != null) {
                isAddedAlready = true;
                PushMeta newPushMeta = new PushMeta();
                newPushMeta.type = pushMeta.type;
                newPushMeta.channelId = pushMeta.channelId;
                newPushMeta.docId = newsActivity.getDocId();
                newPushMeta.msgId = pushMeta.msgId;
                newPushMeta.timestamp = pushMeta.timestamp;
                i.putExtra("push_meta", newPushMeta);
                reportPushTopicDoc(oppoDocid, newPushMeta);
            }
        }

        if (!isAddedAlready) {
            // Without push metadata the new article is opened with source_type 6.
            i.putExtra("source_type", 6);
        }
        i.putExtra("docid", oppoDocid);
        NewsItem item = hostBridge.item;
        // logmeta, impid and the ABR report need the current item. The source type is -1 when the
        // host is not a NewsActivity.
        if (item != null) {
            i.putExtra("logmeta", item.logMeta);
            i.putExtra("impid", item.impressionId);
            if (hostBridge.activity instanceof NewsActivity) {
                ActionReporter.reportAbrWithValues(getPageType(hostBridge.activity), item,
                        ((NewsActivity) hostBridge.activity).getSourceType(), null);
            } else {
                ActionReporter.reportAbrWithValues(getPageType(hostBridge.activity), item, -1, null);
            }
        }
        // The new activity starts before the click analytics are sent, and it starts even when
        // there is no current item.
        hostBridge.activity.startActivity(i);
        ContentValues values = new ContentValues();
        values.put("type", "doc");
        values.put("activityId", from);
        AnalyticsReporter.reportEventWithAction(hostBridge.activity, "clickActivity", "activityPage");
        ActionReporter.reportActionIdOnly(3074, "doc");
    }

    /**
     * Casts the host to NewsActivity, so callers must have checked that type first; both doc
     * overloads do so before calling. Only pushes whose type is "topic" produce reports, and every
     * other type sends nothing.
     */
    private void reportPushTopicDoc(String oppoDocid, PushMeta newPushMeta) {
        NewsActivity newsActivity = (NewsActivity) hostBridge.activity;
        RealtimeLog push = new RealtimeLog(null);
        if ("topic".equals(newPushMeta.type)) {
            push.reportPushDocClick(oppoDocid, newPushMeta, "clickPushTopicSubDoc", null, newsActivity.getDocId());
            push.send();
            ActionReporter.reportPushChannel(getPageType(newsActivity), oppoDocid, "clickPushTopicSubDoc", newPushMeta, null, newsActivity.getDocId());
            AnalyticsReporter.reportEvent(newsActivity, "clickPushDoc");
        }
    }

    @JavascriptInterface
    public void topicDoc(String oppoDocid, String recPairs) {
        if (!checkMethodAccess("topicDoc")) {
            return;
        }
        LogUtils.logVerbose(tag, "Show topic doc:" + oppoDocid);
        NewsItem item = hostBridge.item;
        // Without a current item nothing opens, because the intent extras and the report need its
        // logMeta, impressionId and docId.
        if (item == null) {
            return;
        }
        Activity activity = hostBridge.activity;
        Intent i = new Intent(activity, NewsActivity.class);
        i.putExtra("source_type", 5);
        i.putExtra("docid", oppoDocid);
        i.putExtra("logmeta", item.logMeta);
        i.putExtra("impid", item.impressionId);
        // recPairs is a JSON array of objects carrying docid. The clicked doc goes first, so "a"
        // with [{"docid":"b"},{"docid":"c"}] gives ["a","b","c"]. An entry that is not an object
        // leaves a null slot.
        if (!TextUtils.isEmpty(recPairs)) {
            try {
                JSONArray array = new JSONArray(recPairs);
                String[] topics = new String[array.length() + 1];
                topics[0] = oppoDocid;
                for (int i2 = 1; i2 < topics.length; i2++) {
                    JSONObject object = array.optJSONObject(i2 - 1);
                    if (object != null) {
                        topics[i2] = object.optString("docid");
                    }
                }
                i.putExtra("topic_news_array", topics);
                String userId = HipuApplication.getInstance().userId;
                String token = HipuApplication.getInstance().userToken;
                // The same id list becomes the current article list together with the user's id
                // and token.
                UserManager.getInstance().currentArticleList = new StaticArticleList(topics, userId, token);
            } catch (Exception e) {
                // A parse failure is only printed, and the article still opens without the topic
                // array.
                e.printStackTrace();
            }
        }
        activity.startActivity(i);
        ContentValues v = new ContentValues();
        v.put("srcDoc", item.docId);
        v.put("docId", oppoDocid);
        ActionReporter.reportWithValues(3099, v);
        AnalyticsReporter.reportEventWithValues(activity, "topic_news", "topic", v);
    }

    @JavascriptInterface
    public void doc(String oppoDocid, String oppoChannelId, String from) {
        // called when the related doc link is clicked.
        if (!checkMethodAccess("doc")) {
            return;
        }
        // This overload works only from a NewsActivity host; any other host returns without
        // opening anything.
        if (hostBridge.activity == null || !(hostBridge.activity instanceof NewsActivity)) {
            return;
        }
        NewsActivity activity = (NewsActivity) hostBridge.activity;
        NewsItem item = hostBridge.item;
        PushMeta pushMeta = activity.getPushMeta();
        PushMeta newPushMeta = null;
        LogUtils.logVerbose(tag, "show related doc:" + oppoDocid);
        Intent i = new Intent(activity, NewsActivity.class);

        if (item != null) {
            i.putExtra("logmeta", item.logMeta);
            i.putExtra("impid", item.impressionId);
        }
        // A push with a non-empty type opens the related doc as source_type 10 and passes on a
        // copy of the push metadata re-pointed at the current doc. Any other case uses source_type
        // 6.
        if (pushMeta != null && !TextUtils.isEmpty(pushMeta.type)) {
            i.putExtra("source_type", 10);
            newPushMeta = new PushMeta();
            newPushMeta.type = pushMeta.type;
            newPushMeta.channelId = pushMeta.channelId;
            newPushMeta.docId = activity.getDocId();
            newPushMeta.msgId = pushMeta.msgId;
            newPushMeta.timestamp = pushMeta.timestamp;
            i.putExtra("push_meta", newPushMeta);
        } else {
            i.putExtra("source_type", 6);
        }
        i.putExtra("docid", oppoDocid);
        activity.startActivity(i);
        ContentValues v = new ContentValues();
        // The event is named by the from argument, and it is sent only when there is a current
        // item. Optional fields are added only when they are non-empty.
        if (item != null) {
            v.put("srcDoc", item.docId);
            v.put("docid", oppoDocid);
            if (!TextUtils.isEmpty(oppoChannelId)) {
                v.put("channelId", oppoChannelId);
            }
            if (!TextUtils.isEmpty(item.logMeta)) {
                v.put("logmeta", item.logMeta);
            }
            if (!TextUtils.isEmpty(item.impressionId)) {
                v.put("impid", item.impressionId);
            }
            v.put("itemid", item.docId);
            LogUtils.logVerbose(tag, "event name:" + from);
            AnalyticsReporter.reportEventWithValues(activity, from, "newsContentView", v);
        }

        if (pushMeta != null && !TextUtils.isEmpty(pushMeta.type)) {
            // newPushMeta is non-null here because the same condition created it above.
            reportPushTopicDoc(oppoDocid, newPushMeta);
        }

        if (hostBridge.item != null) {
            int pageType = getPageType(hostBridge.activity);
            // A from value of "videotopic", in any letter case, replaces the activity's page type
            // with 69.
            if ("videotopic".equalsIgnoreCase(from)) {
                pageType = 69;
            }
            if (hostBridge.activity instanceof NewsActivity) {
                ActionReporter.reportAbrWithValues(pageType, item,
                        ((NewsActivity) hostBridge.activity).getSourceType(), null);
            } else {
                ActionReporter.reportAbrWithValues(pageType, item, -1, null);
            }
        }
    }

    @JavascriptInterface
    public void contentWidth(int innerWidth, int pageWidth) {
        if (!checkMethodAccess("contentWidth")) {
            return;
        }
        NewsItem item = hostBridge.item;
        if (item == null || TextUtils.isEmpty(item.docId)) {
            return;
        }
        Activity activity = hostBridge.activity;
        ContentValues v = new ContentValues();
        v.put("docid", item.docId);
        v.put("screenWidth", pageWidth);
        v.put("pageWidth", innerWidth);
        ActionReporter.reportWithAction(3044, getPageType(activity), (NewsItem) null, (String) null, v);
        AnalyticsReporter.reportEventWithValues(activity, "BadPageWidth", "bad page width", v);
    }

    @JavascriptInterface
    public void channel(String channelId, String channelName) {
        // Passes a null channel type, which is never "film", so this form always takes the
        // bookable or content-list branch.
        channel(channelId, channelName, null);
    }

    @JavascriptInterface
    public void channel(String channelId, String channelName, String channelType) {
        if (!checkMethodAccess("channel")) {
            return;
        }
        boolean valid = true;
        LogUtils.logVerbose(tag, "show recommend Channel: \n" +
                "channelId=" + channelId + "  channelname=" + channelName);
        // Film channels open NaviChannelActivity directly. Otherwise a channel group that is not
        // currently bookable goes to the booked-channel screen, and a bookable one goes to the
        // content list.
        if ("film".equals(channelType)) {
            NaviChannelActivity.start(hostBridge.activity, channelId);
        } else if (!ChannelGroup.isCurrentBookable()) {
            startBookedChannel(channelId, channelName, channelType);
        } else {
            openContentList(channelId, channelName);
        }
        // Navigation above happens even for an empty channelId, but the click analytics are sent
        // only for a non-empty one.
        valid = !TextUtils.isEmpty(channelId);
        if (valid) {
            AnalyticsReporter.reportEventWithAction(hostBridge.activity, "clickActivity", hostBridge.interfaceName);
            ActionReporter.reportActionIdOnly(3074, "channelId:" + channelId + "  name:" + channelName);
        }
    }

    @JavascriptInterface
    public void channelFromMedia(String channelId, String channelName, String context, String summary) {
        if (!checkMethodAccess("channelFromMedia")) {
            return;
        }
        // ignore clicks that come within two seconds of the previous one
        synchronized (lock) {
            long curClickTime = System.currentTimeMillis();
            long timeD = curClickTime - lastClickTime;
            // Drops a click that comes less than 2000 ms after the last accepted one. For example,
            // clicks at t and t+1500 keep only the first, while a click at t+2500 is accepted.
            if (timeD < 2000L) {
                return;
            }
            lastClickTime = curClickTime;
        }
        // The throttle time is updated before this check, so a call with an empty id still starts
        // a new two-second window.
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        Channel c = new Channel();
        c.type = "media";
        c.fromId = channelId;
        c.name = channelName;
        // The context argument is stored as the channel image when the share URL is built.
        c.image = context;
        c.summary = summary;
        String url = Channel.buildShareUrl(c);
        // When no share URL can be built, nothing opens and nothing is reported.
        if (!TextUtils.isEmpty(url)) {
            HipuWebViewActivity.startPage(hostBridge.activity, url, "transparent", null, null, null);
            LogUtils.logVerbose(tag, "show recommend Channel: \n" +
                        "channelId=" + channelId + "  channelname=" + channelName);

            ContentValues values = new ContentValues();
            values.put("channelId", channelId);
            ActionReporter.reportWithValues(3102, values);
            AnalyticsReporter.reportEventWithValues(hostBridge.activity, "clickDocRecChn", "contentView", values);
        }
    }

    private void startBookedChannel(String channelId, String channelName, String channelType) {
        // An empty channelId selects source type 3, which searches by channelName as keywords. Any
        // other id uses type 0 with the id and name.
        int sourceType = TextUtils.isEmpty(channelId) ? 3 : 0;
        Intent i = "film".equals(channelType) ? new Intent(hostBridge.activity, NaviChannelActivity.class) :
                new Intent(hostBridge.activity, BookedChannelContentActivity.class);
        i.putExtra("source_type", sourceType);
        if (sourceType == 3) {
            i.putExtra("keywords", channelName);
        } else {
            i.putExtra("channelid", channelId);
            i.putExtra("channelname", channelName);
        }
        i.putExtra("fromWebView", true);
        hostBridge.activity.startActivity(i);
    }

    @JavascriptInterface
    public void apk(String apk, String description, String from) {
        if (!checkMethodAccess("apk")) {
            return;
        }
        // Null or empty apk links are ignored.
        boolean valid = !TextUtils.isEmpty(apk);
        if (valid) {
            Uri uri = Uri.parse(apk);
            // The link's last path segment is passed as the file name, e.g. a path ending
            // /dl/app.apk gives app.apk.
            ApkInstaller.install(hostBridge.activity, apk, description, uri.getLastPathSegment(), from);
            ContentValues values = new ContentValues();
            values.put("type", "apk");
            values.put("activityId", from);
            AnalyticsReporter.reportEventWithAction(hostBridge.activity, "clickActivity", "activityPage");
            ActionReporter.reportActionIdOnly(3074, "apk");
        }
    }

    public void openContentList(String channelId, String channelName) {
        // Uses the same rule as startBookedChannel: an empty id searches by channelName under
        // source type 3, and otherwise the list opens by id under type 0.
        int sourceType = TextUtils.isEmpty(channelId) ? 3 : 0;
        Intent i = new Intent(hostBridge.activity, ContentListActivity.class);
        i.putExtra("source_type", sourceType);
        if (sourceType == 3) {
            i.putExtra("keywords", channelName);
        } else {
            i.putExtra("channelid", channelId);
            i.putExtra("channelname", channelName);
        }
        i.putExtra("fromWebView", true);
        hostBridge.activity.startActivity(i);
        AnalyticsReporter.reportClickChannel(hostBridge.activity, hostBridge.interfaceName);

        ActionReporter.reportAction(3034);
        AnalyticsReporter.reportEvent(hostBridge.activity, "docRelateChannel");
        // The page type comes from the host when it implements ValueSupplier, and is 0 otherwise.
        int pageType = 0;
        if (hostBridge.activity instanceof ValueSupplier) {
            pageType = ((ValueSupplier) hostBridge.activity).getValue();
        }
        // The NewsItem sent with the report carries only the two log keys copied from the current
        // item.
        final NewsItem item = new NewsItem();
        if (hostBridge.item != null) {
            item.logKeyA = hostBridge.item.logKeyA;
            item.logKeyB = hostBridge.item.logKeyB;
        }
        // The channel-doc report needs the current item's channelId, sourceDocId and docId, so it
        // is skipped when there is no item.
        if (hostBridge.item == null) {
            return;
        }
        Channel channel = new Channel();
        channel.id = hostBridge.item.channelId;
        channel.fromId = hostBridge.item.sourceDocId;
        ActionReporter.reportChannelDoc52(pageType, item, channel, hostBridge.item.docId, channelName);
    }

    @JavascriptInterface
    public void gif(String gifUrl, int naturalWidth, int naturalHeight) {
        // called when you want to play a gif.
        if (!checkMethodAccess("gif")) {
            return;
        }
        boolean valid = !TextUtils.isEmpty(gifUrl);
        if (valid) {
            final Context context = hostBridge.activity;
            Intent intent = new Intent(context, GifPlayerActivity.class);
            intent.putExtra("gif_url", gifUrl);
            // The page's natural size is doubled for the player, e.g. 120×80 becomes 240×160.
            intent.putExtra("width", naturalWidth * 2);
            intent.putExtra("height", naturalHeight * 2);
            NewsItem item = hostBridge.item;
            // The player still starts without a current item; only an error is logged.
            if (item != null) {
                intent.putExtra("news", item);
            } else {
                LogUtils.logError(tag, "Cannot call gif function if card is null.");
            }
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void link(String meta, String from) {
        if (!checkMethodAccess("link")) {
            return;
        }
        Log.v(tag, "show source linkage:" + meta);
        boolean valid = !TextUtils.isEmpty(meta);
        if (valid) {
            Activity activity = hostBridge.activity;
            String logMeta = null;
            String imprId = null;
            NewsItem item = hostBridge.item;
            if (item != null) {
                logMeta = item.logMeta;
                imprId = item.impressionId;
            }
            // Opens meta as a page URL. The impression id and logmeta stay null when there is no
            // current item.
            HipuWebViewActivity.startPage(hostBridge.activity, meta, from, "", imprId, logMeta);
            AnalyticsReporter.reportEventWithAction(hostBridge.activity, "clickActivity", "activityPage");
            ActionReporter.reportActionIdOnly(3074, "link");
        }
    }

    @JavascriptInterface
    public void link(String meta) {
        // The one-argument form marks the source as "bottom".
        link(meta, "bottom");
    }

    @JavascriptInterface
    public void back() {
        final Activity activity = hostBridge.activity;
        // Runs without an access check, and is ignored while the activity is missing or already
        // finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.onBackPressed();
        }
    }

    @JavascriptInterface
    public void close() {
        if (!checkMethodAccess("close")) {
            return;
        }
        // Finishes the host activity directly, with no null or finishing check.
        hostBridge.activity.finish();
    }

    @JavascriptInterface
    public void resetPos() {
        if (!checkMethodAccess("resetPos")) {
            return;
        }
        final Activity activity = hostBridge.activity;
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @JavascriptInterface
    public void setScrollTop(int position) {
        if (!checkMethodAccess("setScrollTop")) {
            return;
        }
        NewsContentView contentView = hostBridge.getContentView();
        if (contentView != null) {
            // Pairs with scrollTo: this saves the content view's current scroll position, and
            // scrollTo later restores it.
            contentView.saveScrollPosition();
        } else {
            LogUtils.logError(tag, "NewsContentView is null, skip setScrollTop called.");
        }
    }

    @JavascriptInterface
    public void scrollTo() {
        if (!checkMethodAccess("scrollTo")) {
            return;
        }
        NewsContentView contentView = hostBridge.getContentView();
        if (contentView != null) {
            // Restores the position stored by the last setScrollTop; with no content view it only
            // logs.
            contentView.restoreScrollPosition();
        } else {
            LogUtils.logError(tag, "NewsContentView is null, skip scrollToLastPos called.");
        }
    }

    @JavascriptInterface
    public void thumbUpArticle(String from) {
        if (!checkMethodAccess("thumbUpArticle")) {
            return;
        }
        String src = getCallerMethodName();
        final NewsItem item = hostBridge.item;
        if (item == null) {
            return;
        }
        // The report follows the current state: an already liked item reports a cancel (3080), and
        // any other item reports group event 34. The toggle request is sent in both cases.
        if (item.liked) {
            ActionReporter.reportActionWithEntity(3080, null, item);
            AnalyticsReporter.cancelThumbUp(null);
        } else {
            ActionReporter.reportGroupEvent(34,
                    HipuApplication.getInstance().userId, HipuApplication.getInstance().userToken,
                    item.docId, src, item.logMeta, item.impressionId, item.extraInfo);
            AnalyticsReporter.thumbUp(null);
        }
        // Only a successful response flips liked and takes upCount from the server. The captured
        // item is updated even if the bridge has since moved to another item.
        new ThumbsUpNewsRequest(item.docId, item.logMeta, item.impressionId, new RequestCallback() {
            @Override
            public void onResponse(RequestResult response) {
                ThumbsUpNewsRequest request = (ThumbsUpNewsRequest) response;

                if (request.getResponse().isSuccess()) {
                    item.liked = !item.liked;
                    item.upCount = request.getUpCount();
                }
            }

            @Override
            public void onCancel() {
            }
        }).send();
    }

    @JavascriptInterface
    public void thumbDownArticle(String from) {
        if (!checkMethodAccess("thumbDownArticle")) {
            return;
        }
        String src = getCallerMethodName();
        final NewsItem item = hostBridge.item;
        if (item == null) {
            return;
        }
        // Mirrors thumbUpArticle for dislikes: an already disliked item reports a cancel (3086),
        // and any other item reports group event 34 without an index.
        if (item.disliked) {
            ActionReporter.reportActionWithEntity(3086, null, item);
            AnalyticsReporter.cancelThumbDown(null);
        } else {
            ActionReporter.reportGroupEventNoIndex(34,
                    HipuApplication.getInstance().userId, HipuApplication.getInstance().userToken,
                    item.docId, src, item.logMeta, item.impressionId,
                    item.extraInfo);
            AnalyticsReporter.thumbDown(null);
        }
        new ThumbsDownNewsRequest(item.docId, item.logMeta, item.impressionId, new RequestCallback() {
            @Override
            public void onResponse(RequestResult response) {
                ThumbsDownNewsRequest request = (ThumbsDownNewsRequest) response;

                // Only a successful response flips disliked and takes downCount from the server.
                if (request.getResponse().isSuccess()) {
                    item.disliked = !item.disliked;
                    item.downCount = request.getDownCount();
                }
            }

            @Override
            public void onCancel() {
            }
        }).send();
    }

    @JavascriptInterface
    public void playVideo(final String url) {
        // Runs without an access check, and an empty URL is ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final NewsItem item = hostBridge.item;
        final Activity activity = hostBridge.activity;
        AnalyticsReporter.reportEvent(activity, "video_play");
        if (!activity.isFinishing()) {
            // The player launches on the UI thread. The ids are read from the captured item and
            // stay null when there is none.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String docId = null;
                    String sourceDocId = null;
                    if (item != null) {
                        docId = item.docId;
                        sourceDocId = item.sourceDocId;
                    }
                    VideoPlayActivity.launch(activity, url, docId, sourceDocId);
                }
            });
        }
    }

    @JavascriptInterface
    public void toast(final String msg) {
        if (!checkMethodAccess("toast")) {
            return;
        }
        final Activity activity = hostBridge.activity;
        // The toast is posted to the UI thread and skipped while the activity is finishing.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(msg, true);
                }
            });
        }
    }

    @JavascriptInterface
    public void image(int index) {
        LogUtils.logVerbose(tag, "show slide index =" + index);
        String url = "";
        // The index-only form passes an empty URL, and showSlideAt adds -1 as the image count.
        showSlideAt(url, index);
    }

    @JavascriptInterface
    public void image(String imageUrl, int index, int kids) {
        LogUtils.logVerbose(tag, "show slide image:" + imageUrl + " index =" + index + "total=" + kids);
        showSlideImage(imageUrl, index, kids);
    }

    @JavascriptInterface
    public void image(String imageUrl, int index) {
        LogUtils.logVerbose(tag, "show slide image:" + imageUrl + " index =" + index);
        // -1 is passed as the image count when the page gives none.
        showSlideImage(imageUrl, index, -1);
    }

    private void showSlideAt(String url, int index) {
        showSlideImage(url, index, -1);
    }

    private void showSlideImage(String url, int index, int kids) {
        NewsItem item = hostBridge.item;
        // reparse the slides from the raw json when they are missing or incomplete
        if (item instanceof Article) {
            Article article = (Article) item;
            // Slides are re-parsed from the stored JSON when they are missing or empty, or when a
            // layout type 3 article has fewer than 6.
            if (article != null && (article.slides == null || article.slides.size() < 1
                    || (article.layoutType == 3 && article.slides.size() < 6))) {
                try {
                    JSONObject jsonObject = new JSONObject(article.jsonData);
                    NewsItem item1 = CardParser.parse(jsonObject);
                    if (item1 instanceof Article) {
                        Article parsedArticle = (Article) item1;

                        if (parsedArticle != null) {
                            article.slides = parsedArticle.slides;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        // The slide viewer opens even when the item is not an Article or has no slides.
        SlideViewActivity.startWithUrl(hostBridge.activity, url, item, index, kids);
    }

    public int getPageType(Activity activity) {
        int type = 0;
        // The compat base class is checked first, then the plain base class. Any other activity,
        // including null, gives 0.
        if (activity instanceof HipuBaseAppCompatActivity) {
            HipuBaseAppCompatActivity compatActivity = (HipuBaseAppCompatActivity) activity;
            type = compatActivity.getPageType();
        } else if (activity instanceof HipuBaseActivity) {
            HipuBaseActivity baseActivity = (HipuBaseActivity) activity;
            type = baseActivity.getPageType();
        }
        return type;
    }
}
