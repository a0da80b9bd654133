/*
 * Gives a page in the host WebView a set of JavaScript-callable methods to open native screens,
 * read client and user data, subscribe to channels, share content and make proxied HTTP requests.
 * Most entry points first ask the inherited checkMethodAccess with their own name, then act
 * through the activity, WebView, item and controller held by the JsBridgeHost given to the
 * constructor. Results that can't be returned directly go back to the page by loading
 * "javascript:" URLs on the UI thread, as callSubChannelChanged, notifyShortcutCreated and
 * callJsResponse do. Proxied requests are kept in mRequestMap so WeakResponseListener can route
 * each response to the callback id the page supplied. closeScript is shared state:
 * setWebviewCloseCallback sets it, initialize and closeWebviewWindow clear it, and
 * isAllowedWithoutCheck runs it.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.guide.CommentLoginActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.omni.NaviCategoryActivity;
import com.wellatro.news.ui.pay.PayFeeActivity;
import com.wellatro.news.ui.pay.PayFeeData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebJsBridge extends SecureJsBridge {

    /**
     * Maps each in-flight WebProxyRequest to the callback id the page gave for it. sendRequest
     * adds an entry just before dispatch, and onResponse removes it; an entry leaves the map only
     * when onResponse runs for that request.
     */
    private HashMap<BaseRequest, String> mRequestMap = new HashMap<BaseRequest, String>();
    /**
     * One listener shared by every proxied request. It reaches the bridge through a weak
     * reference, so pending requests don't keep the bridge alive, and a response that arrives
     * after the bridge has been collected is dropped.
     */
    private RequestCallback mResponseListener = new WeakResponseListener(this);
    /**
     * Activity that implements PageVisibilityCallback, stored when a share popup opens so the
     * popup's dismiss listener can report the page hidden again. Each share call overwrites it,
     * and the shown code never sets it back to null.
     */
    private PageVisibilityCallback shareCallback = null;
    /**
     * Log tag; protected and not final, so subclasses may replace the value set in the
     * constructor.
     */
    protected String LOG_TAG;

    /**
     * Script body that isAllowedWithoutCheck runs after prefixing "javascript:"; null or empty
     * means no close callback is registered.
     */
    private String closeScript;
    /**
     * Source of the activity, WebView, current item, controller, web listener and interface name
     * used by every method; final, so all calls see the same host.
     */
    protected final JsBridgeHost mHostBridge;

    public WebJsBridge(JsBridgeHost host) {
        // The host goes into both the inherited hostBridge field and mHostBridge, so the base
        // class and this class work on one object.
        this.hostBridge = this.mHostBridge = host;
        // Uses WebJsBridge.class instead of getClass(), so a subclass still logs as "WebJsBridge"
        // unless it reassigns LOG_TAG.
        LOG_TAG = WebJsBridge.class.getSimpleName();
    }

    @JavascriptInterface
    public void webViewReloadUrl() {
        // JavaScript interface methods are called off the UI thread, so the reload is posted to
        // the WebView's own queue instead of being called directly.
        if (checkMethodAccess("webViewReloadUrl")) {
            final WebView webView = mHostBridge.webView;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.reload();
                }
            });
        }
    }

    @JavascriptInterface
    public void openAd(String jsonAd) {
        // Parses the JSON into an AdCard and opens it from the host activity. A null card is
        // turned into an exception so it ends in the same catch block as a parse failure; both
        // cases only log an error and open nothing.
        if (checkMethodAccess("openAd")) {
            LogUtils.logVerbose(LOG_TAG, "openAdCard with JSON:" + jsonAd);
            try {
                JSONObject json = new JSONObject(jsonAd);
                AdCard ad = AdCard.fromJson(json);
                if (ad != null) {
                    new AdCardHandler(ad).open(mHostBridge.activity);
                } else {
                    throw new IllegalArgumentException("It is not a valid ad card");
                }
            } catch (Exception e) {
                LogUtils.logError(LOG_TAG, "Cannot convert to json");
            }
        }
    }

    @JavascriptInterface
    public String getUtk() {
        // Never returns null: it returns "" when access is refused, when there is no user info, or
        // when utk is null.
        String strUtk = "";
        if (checkMethodAccess("getUtk")) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null && userInfo.utk != null) {
                strUtk = userInfo.utk;
            }
        }
        return strUtk;
    }

    @JavascriptInterface
    public void setShareWithSid() {
        if (checkMethodAccess("setShareWithSid")) {
            // Has an effect only when the host activity is a NewsActivity, which is then asked to
            // log its name; other hosts ignore the call silently.
            if(mHostBridge.activity instanceof NewsActivity) {
                ((NewsActivity)mHostBridge.activity).logActivityName();
                LogUtils.logInfo(LOG_TAG, "setShareWithSid");
            }
        }
    }

    @JavascriptInterface
    public String getSid() {
        // Returns "" when access is refused and null when no cookie is stored. A stored cookie
        // loses a leading "JSESSIONID=" prefix, e.g. "JSESSIONID=abc123" becomes "abc123"; a
        // cookie without that prefix is returned whole.
        String strSid = "";
        if (checkMethodAccess("getSid")) {
            strSid = UserManager.getInstance().getCookie();
            if (strSid != null) {
                if (strSid.startsWith("JSESSIONID=")) {
                    strSid = strSid.substring("JSESSIONID=".length());
                }
            } else {
                strSid = null;
            }
        }
        return strSid;
    }

    @JavascriptInterface
    public String getClientInfo(){
        String retVal = "";
        // Builds one JSON object of network type, app version, package version, night mode, device
        // id, image mode, a fixed appid, location and, when available, app type, bookable flag,
        // font scale and user info. A JSONException stops later fields from being added, but the
        // fields already put are still returned; a refused call returns "".
        if (checkMethodAccess("getClientInfo")){
            JSONObject clientInfo = new JSONObject();
            try {
                HipuApplication application = HipuApplication.getInstance();
                clientInfo.put("net_type", application.getNetworkType());
                clientInfo.put("version", ReportVersionUtil.getAppVersion());
                clientInfo.put("pack_ver"  , RedPacketManager.getInstance().getPackageVersion());
                clientInfo.put("is_night", NightModeSettings.getInstance().isNightMode());
                clientInfo.put("device_id", application.getAppDeviceId());
                clientInfo.put("show_img", application.getShowImageMode());
                clientInfo.put("appid", "xiaomi");
                clientInfo.put("location", application.getLocation());
                ChannelConfig userMappedChannel = UserManager.getInstance().getMappedChannel();
                // The group is looked up by the application's current group id; app_type and
                // app_doc_bookable are both left out when no group matches.
                ChannelGroup channelGroup = userMappedChannel.getGroup(HipuApplication.getInstance().currentGroupId);
                if (channelGroup != null) {
                    clientInfo.put("app_type", channelGroup.appType);
                    clientInfo.put("app_doc_bookable", ChannelGroup.isCurrentBookable());
                }
                // Read in its own try, so a failure reading the activity's configuration drops
                // only font_scale and not the fields after it.
                try {
                    clientInfo.put("font_scale", mHostBridge.activity.getResources().getConfiguration().fontScale);
                } catch (Exception e) {
                }
                // User details are added only for pages isTrustedPage accepts. Passing false makes
                // each channel group serialize through toJson(false).
                if (isTrustedPage()) {
                    JSONObject userJSON = buildUserInfo(false);
                    clientInfo.put("user_info", userJSON);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            retVal = clientInfo.toString();
        }
        return retVal;
    }

    @JavascriptInterface
    public String getMeta() {
        // Returns bucket_id and, when the host has a current item, a nested doc_meta object with
        // that item's impression id, meta and doc id. A JSONException leaves out the fields not
        // yet put.
        String retVal = "";
        JSONObject metaData = new JSONObject();
        try {
            metaData.put("bucket_id", ExperimentConfig.getInstance().getBucketId());
            if (mHostBridge.item != null) {
                JSONObject doc_meta = new JSONObject();
                doc_meta.put("impid", mHostBridge.item.impId);
                doc_meta.put("meta", mHostBridge.item.meta);
                doc_meta.put("docid", mHostBridge.item.docId);
                metaData.put("doc_meta", doc_meta);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        retVal = metaData.toString();
        return retVal;
    }

    @JavascriptInterface
    public String getUserInfo() {
        String strRetVal = "";
        if (checkMethodAccess("getUserInfo")) {
            JSONObject userInfoJSON = buildUserInfo(true);
            // buildUserInfo returns null for untrusted pages, and that case becomes "" here, the
            // same as a refused call.
            strRetVal = userInfoJSON == null ? "" : userInfoJSON.toString();
        }
        return strRetVal;
    }

    /**
     * Returns null for an untrusted page and an empty object for a trusted page with no user info.
     * Otherwise it holds profile url, nickname, username, utk, the numeric user id as a string,
     * and the user's channel groups. includesAdmin goes unchanged to each group's toJson.
     */
    private JSONObject buildUserInfo(boolean includesAdmin) {
        JSONObject userJSON = null;
        try {
            if (isTrustedPage()) {
                userJSON = new JSONObject();
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    userJSON.put("profile_url", userInfo.profileUrl);
                    userJSON.put("nickname", userInfo.nickname);
                    userJSON.put("username", userInfo.username);
                    userJSON.put("utk", userInfo.utk);
                    userJSON.put("uid", String.valueOf(userInfo.userId));

                    // user_channels is left out when the group list is null or empty; null entries
                    // inside the list are skipped.
                    CopyOnWriteArrayList<ChannelGroup> userChannelGroups = UserManager.getInstance().getMappedChannel().getGroups();
                    if (userChannelGroups != null && userChannelGroups.size() > 0) {
                        JSONArray jsonChannelGroups = new JSONArray();
                        for (ChannelGroup group : userChannelGroups) {
                            if (group != null) {
                                jsonChannelGroups.put(group.toJson(includesAdmin));
                            }
                        }
                        userJSON.put("user_channels", jsonChannelGroups);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userJSON;
    }

    private boolean isTrustedPage() {
        boolean isPageTrusted = false;
        String currentUrl = mHostBridge.webView.getOpenedOriginalUrl();
        if (!TextUtils.isEmpty(currentUrl)) {
            isPageTrusted = currentUrl.startsWith("file:///")
                    || RedPacketManager.getInstance().getUrlWhitelist().isTrusted(currentUrl);
            if (HipuApplication.getInstance().debugMode) {
                isPageTrusted |= currentUrl.startsWith("http://venus.example:5556");
            }
        }
        return isPageTrusted;
    }

    @JavascriptInterface
    public void writePbLog(String str) {
        // Passes the page's string to ActionReporter's event builder as raw JSON and sends the
        // event; the string is not parsed or checked here.
        if(checkMethodAccess("writePbLog")) {
            ActionReporter.EventBuilder builder = new ActionReporter.EventBuilder().setRawJson(str);
            ActionReporter event = builder.build();
            event.send();
        }
    }

    @JavascriptInterface
    public void shareWithContentWithUrl(final String title, final String sumary, final String imageUrl, final String contentUrl) {
        // Captured before posting, so run() works on the same activity. If that activity is
        // finishing by the time run() executes, no popup appears.
        final Activity activity = mHostBridge.activity;
        mHostBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!activity.isFinishing()){
                    // An activity that implements PageVisibilityCallback is told the page is shown
                    // before the popup opens. The dismiss listener later calls onPageHidden on the
                    // same stored callback.
                    if(activity instanceof PageVisibilityCallback) {
                        shareCallback = (PageVisibilityCallback)activity;
                        shareCallback.onPageShown();
                    }
                    // The last argument is true only when the host has a web listener.
                    WebShareContent shareInfo = new WebShareContent(title, sumary, contentUrl, imageUrl, mHostBridge.webListener != null);
                    // The popup is stored as a tag on the WebView under R.id.share_popupwindow
                    // while it is shown, and its dismiss clears that tag. The final constructor
                    // argument is true when the configuration orientation is 2, which is
                    // Configuration.ORIENTATION_LANDSCAPE.
                    SharePopup sharePopup = new SharePopup(activity, shareInfo, -1, new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mHostBridge.webView.setTag(R.id.share_popupwindow, null);
                            if(shareCallback != null) {
                                shareCallback.onPageHidden();
                            }
                        }
                    }, null, false, false, activity.getResources().getConfiguration().orientation == 2);
                    mHostBridge.webView.setTag(R.id.share_popupwindow, sharePopup);
                    // The 20, 40 offset is applied only when the host is a HipuWebViewActivity.
                    if (activity instanceof HipuWebViewActivity) {
                        sharePopup.setOffset(20, 40);
                    }
                    sharePopup.show();
                }
            }
        });
    }

    @JavascriptInterface
    public void shareWithContent(final String sumary, final String contentUrl) {
        // A variant that takes only a summary and a URL. It wraps them in a NewsItem2 with an
        // empty title and shares through ShareInfo2. It sets no WebView tag, so its dismiss
        // listener only reports the page hidden.
        final Activity activity = mHostBridge.activity;
        mHostBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!activity.isFinishing()){
                    if(activity instanceof PageVisibilityCallback) {
                        shareCallback = (PageVisibilityCallback)activity;
                        shareCallback.onPageShown();
                    }
                    NewsItem2 item = new NewsItem2();
                    item.title = "";
                    item.url = contentUrl;
                    item.summary = sumary;
                    ShareInfo2 shareInfo = new ShareInfo2(item);
                    SharePopup sharePopup = new SharePopup(activity, shareInfo, -1, new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if(shareCallback != null) {
                                shareCallback.onPageHidden();
                            }
                        }
                    }, null, true, false);
                    sharePopup.show();
                }
            }
        });
    }

    @JavascriptInterface
    public void close() {
        if(checkMethodAccess("close")) {
            Activity activity = mHostBridge.activity;
            // RESULT_OK is set before finish, so an activity that started this one for a result
            // receives success.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @JavascriptInterface
    public void bookChannel(final String channelId, String channelTitle, String channelType, String sourceType) {
        // Subscribes only when the mapped channel config does not already contain the channel. An
        // empty id does nothing. An id starting with "m", or a type equal to "media" ignoring
        // case, counts as media: e.g. "m123" is media even when its type is "news". Media channels
        // set mediaChannelChanged and go into group "g181" with a callback that tells the page the
        // result. Other channels go into the current group with no callback, so the page is not
        // told the result.
        if(checkMethodAccess("bookChannel") && !TextUtils.isEmpty(channelId)){
            boolean isMedia = channelId.startsWith("m") || "media".equalsIgnoreCase(channelType);
            if(isMedia){
                HipuApplication.getInstance().mediaChannelChanged = true;
            }

            final Channel channel = new Channel();
            channel.id = channelId;
            channel.name = channelTitle;
            channel.type = channelType;

            if (!UserManager.getInstance().getMappedChannel().containsChannel(channel)) {
                String mainGroupId = HipuApplication.getInstance().currentGroupId;
                String mainFromId = HipuApplication.getInstance().currentGroupFromId;
                if(isMedia) {
                    ChannelGroup myApps = UserManager.getInstance().getMappedChannel().getGroup("g181");
                    // Without a "g181" group the page gets status 2 (add failed), and the return
                    // also skips every report below.
                    if(myApps == null) {
                        callSubChannelChanged(true, channelId, false);
                        return;
                    }
                    ChannelManager.getInstance().subscribeChannel(myApps.groupId, channel, "wemediaEntrance", -1, new ChannelManager.ChannelSubscribeCallback() {
                        @Override
                        public void onSubscribed(int errno, Channel subChannel) {
                            boolean success = errno == 0;
                            callSubChannelChanged(true, channelId, success);
                        }
                    });
                } else {
                    // The last argument is 2 when the current group's from-id is "g181" and 1
                    // otherwise.
                    ChannelManager.getInstance().subscribeChannel(mainGroupId, channel, "wemediaEntrance",
                            "g181".equals(HipuApplication.getInstance().currentGroupFromId) ? 2 : 1, null);
                }

                // These values describe the channel and the current group for the createChannel
                // analytics event; a null sourceType is reported as "browser".
                ContentValues cv = new ContentValues();
                cv.put("chnName", channelTitle);
                cv.put("chnId", channelId);
                cv.put("chnType", channelType);
                cv.put("groupId", mainGroupId);
                cv.put("groupFromId", mainFromId);

                NewsItem item = new NewsItem();
                item.groupFromId = mainFromId;
                item.groupId = mainGroupId;
                // Event code 64 for media channels and 53 for all others.
                ActionReporter.reportChannelWord(isMedia ? 64 : 53, 0, channel, item, null, null, null);

                AnalyticsReporter.reportEventWithValues(mHostBridge.activity,
                        "createChannel",
                        sourceType == null ? "browser" : sourceType,
                        cv);

                // Push-subscription logging and reports are sent only when the host is
                // HipuWebViewActivity, its sourceType is 25 and its pushId is set.
                if(mHostBridge.activity instanceof HipuWebViewActivity) {
                    HipuWebViewActivity hipuWebViewActivity = (HipuWebViewActivity) mHostBridge.activity;
                    if (hipuWebViewActivity.sourceType == 25) {
                        if(hipuWebViewActivity.pushId != null) {
                            RealtimeLog log = new RealtimeLog(null);
                            log.setPushSubscribeInfo(channelId, hipuWebViewActivity.pushId, channelTitle);
                            log.send();

                            ActionReporter.reportPushChannelBooked(hipuWebViewActivity.getActionSource(), channel, hipuWebViewActivity.pushId);
                            AnalyticsReporter.reportEvent(hipuWebViewActivity, "SubscribePushChannel");
                        }
                    }
                }
            }
        }
    }

    @JavascriptInterface
    public void unBookChannel(String channelId, final String channelTitle, String channelType, String sourceType) {
        // A refused call returns without telling the page. An empty id gets status 4 (remove
        // failed) with the id "invalidId". For media ids, the id of the sub item found by
        // Channel.findSubItem, when it has one, replaces channelId in the containment check.
        if (checkMethodAccess("unBookChannel") == false) {
            return;
        }

        if(TextUtils.isEmpty(channelId)) {
            callSubChannelChanged(false, "invalidId", false);
            return;
        }

        boolean isMedia = channelId.startsWith("m") || "media".equalsIgnoreCase(channelType);
        String resolvedId = channelId;
        if(isMedia){
            HipuApplication.getInstance().mediaChannelChanged = true;
            Channel subChannel = Channel.findSubItem(channelId);
            if(subChannel != null && !TextUtils.isEmpty(subChannel.id)){
                resolvedId = subChannel.id;
            }
        }

        Channel channel = new Channel();
        channel.id = resolvedId;
        channel.name = channelTitle;
        channel.type = channelType;
        // The delete is sent when the config contains the channel or the type is exactly "media";
        // this test is case-sensitive, unlike isMedia. A non-media channel is replaced by the
        // stored channel found under the original channelId, and when that lookup gives null
        // nothing happens.
        if (UserManager.getInstance().getMappedChannel().containsChannel(channel) || "media".equals(channel.type)) {
            if (!"media".equals(channel.type)){
                channel = UserManager.getInstance().getMappedChannel().getChannel(channelId);
            }
            if (channel != null) {
                final Channel unbookedChannel = channel;
                final String channelIdClone = channelId;
                // Runs when the delete request completes. It shows a toast on success for media
                // channels and reports status 3 or 4 to the page. It removes the matching
                // MediaAccountItem from the user channel view and notifies the application of the
                // unbooked id. Unless inAllAppsPage is set, it then tells the channel manager that
                // the current group changed.
                RequestCallback deleteChannelListener = new RequestCallback() {

                    @Override
                    public void onTaskComplete(BaseJSONObjectRequest response) {
                        boolean success = response.getResult().isSuccess();
                        if(success && Channel.isMediaChannel(unbookedChannel)) {
                            ToastUtil.showToast("已取消关注", true);
                        }
                        callSubChannelChanged(false, channelIdClone, success);
                        Channel channelViewUserChannel = UserManager.getInstance().getMappedChannel().getUserChannelView();
                        if (channelViewUserChannel != null) {
                            for(NewsItem item: channelViewUserChannel.items) {
                                if (item instanceof MediaAccountItem) {
                                    MediaAccountItem mediaItem = (MediaAccountItem)item;
                                    if (channelIdClone.equalsIgnoreCase(mediaItem.channel.id) ||
                                            channelIdClone.equalsIgnoreCase(mediaItem.channel.fromId)) {
                                        // The break right after remove stops the for-each loop
                                        // from moving on over a list it just changed. Only the
                                        // first item whose channel id or from-id matches, ignoring
                                        // case, is removed.
                                        channelViewUserChannel.items.remove(item);
                                        break;
                                    }
                                }
                            }
                        }

                        HipuApplication.getInstance().onChannelUnbooked(unbookedChannel.id);

                        if (HipuApplication.getInstance().inAllAppsPage) {
                            return;
                        }
                        String mainGroupId = HipuApplication.getInstance().currentGroupId;
                        ChannelGroup mainGroup = UserManager.getInstance().getMappedChannel().getGroup(mainGroupId);
                        ChannelManager.getInstance().notifyChannelChanged(0, mainGroup);
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                // The request is dispatched before the reports below, and those reports are sent
                // whether or not the delete later succeeds.
                DeleteChannelRequest request = new DeleteChannelRequest(deleteChannelListener);
                request.addDeletedChannel(channel.id);
                request.dispatch();

                String mainGroupId = HipuApplication.getInstance().currentGroupId;
                String mainFromId = HipuApplication.getInstance().currentGroupFromId;
                ContentValues cv = new ContentValues();
                cv.put("chnName", channelTitle);
                cv.put("chnId", channelId);
                cv.put("chnType", channelType);
                cv.put("groupId", mainGroupId);
                cv.put("groupFromId", mainFromId);

                NewsItem item = new NewsItem();
                item.groupFromId = mainFromId;
                item.groupId = mainGroupId;
                ActionReporter.reportChannelWord304(isMedia ? 64 : 53, 0, channel, item, null, null, null);

                AnalyticsReporter.reportEventWithValues(mHostBridge.activity,
                        "deleteChannel",
                        sourceType == null ? "browser" : sourceType,
                        cv);
            }
        }
    }

    @JavascriptInterface
    public void openVertical(String verticalId, String verticalName, String columnTemplate) {
        // Picks a screen by columnTemplate, ignoring case. Null or "vertical" opens
        // BookedChannelContentActivity with source_type 23. "navi_level1" and "navi_level2" open
        // NaviCategoryActivity with the matching template. Any other value does nothing. Each
        // branch reports its own event name together with the host's interface name.
        if (checkMethodAccess("openVertical") == false) {
            return;
        }

        Context context = mHostBridge.activity;
        if (columnTemplate == null || columnTemplate.equalsIgnoreCase("vertical")) {
            Intent intent = new Intent(context, BookedChannelContentActivity.class);
            intent.putExtra("verticalId", verticalId);
            intent.putExtra("verticalName", verticalName);
            intent.putExtra("source_type", 23);
            context.startActivity(intent);
            ContentValues values = new ContentValues();
            values.put("interestId", verticalId);
            AnalyticsReporter.reportEventWithAction(context, "webOpenVertical", mHostBridge.interfaceName);
        } else if (columnTemplate.equalsIgnoreCase("navi_level1")) {
            Intent intent = new Intent(context, NaviCategoryActivity.class);
            intent.putExtra("template", ColumnItem.ColumnTemplate.NAVI_LEVEL1);
            intent.putExtra("interestId", verticalId);
            intent.putExtra("title", verticalName);
            context.startActivity(intent);
            ContentValues values = new ContentValues();
            values.put("interestId", verticalId);
            AnalyticsReporter.reportEventWithAction(context, "webOpenNavi1", mHostBridge.interfaceName);
        } else if (columnTemplate.equalsIgnoreCase("navi_level2")) {
            Intent intent = new Intent(context, NaviCategoryActivity.class);
            intent.putExtra("template", ColumnItem.ColumnTemplate.NAVI_LEVEL2);
            intent.putExtra("interestId", verticalId);
            intent.putExtra("title", verticalName);
            context.startActivity(intent);
            ContentValues values = new ContentValues();
            values.put("interestId", verticalId);
            AnalyticsReporter.reportEventWithAction(context, "webOpenNavi2", mHostBridge.interfaceName);
        }
    }

    /**
     * Returns the mode from either base activity class, and 0 for any other activity;
     * installAppGroup passes it to the group-install report.
     */
    public int getActivityMode(Activity activity)
    {
        if (activity instanceof HipuBaseAppCompatActivity)
            return ((HipuBaseAppCompatActivity)activity).getActivityMode();
        if (activity instanceof HipuBaseActivity)
            return ((HipuBaseActivity)activity).getActivityMode();
        return 0;
    }

    @JavascriptInterface
    public void previewApp(String jsonParam, String type) {
        // Passing an empty openUrl makes the three-argument form open the preview, not a web app.
        previewApp(jsonParam, type, "");
    }

    @JavascriptInterface
    public void previewApp(String jsonParam, String type, String openUrl) {
        // optString gives "" for a missing key. Type "news" selects source type 34 and anything
        // else 52. A non-empty openUrl launches a web app; otherwise the id is passed as both ids
        // to launch. Invalid JSON is sent to ErrorReporter, and nothing opens.
        if(checkMethodAccess("previewApp") == false || TextUtils.isEmpty(jsonParam)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(jsonParam);
            String fromId = json.optString("id");
            String name = json.optString("name");
            String icon = json.optString("image");
            String docType = json.optString("type");
            int sourceType;
            if ("news".equals(type)) {
                sourceType = 34;
            } else {
                sourceType = 52;
            }
            if (!TextUtils.isEmpty(openUrl)) {
                AppPreviewActivity.launchWebApp(mHostBridge.activity, sourceType, fromId, openUrl);
            } else {
                AppPreviewActivity.launch(mHostBridge.activity, sourceType, 0, fromId, fromId);
            }
        } catch (JSONException ex) {
            ErrorReporter.report("JS interface previewApp: invalid parameter jsonParam");
        }
    }

    @JavascriptInterface
    public void payFee(String jsonParam) {
        checkPermission();
        // Empty input is ignored. Otherwise Gson maps the JSON onto PayFeeData, and PayFeeActivity
        // starts with that object as a Serializable under "pay_fee_data".
        if (TextUtils.isEmpty(jsonParam)) {
            return;
        }

        Intent intentActivity = new Intent(mHostBridge.activity, PayFeeActivity.class);
        com.google.gson.Gson parser = new com.google.gson.Gson();
        PayFeeData payFeeData = parser.fromJson(jsonParam, PayFeeData.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_fee_data", payFeeData);
        intentActivity.putExtras(bundle);
        mHostBridge.activity.startActivity(intentActivity);
    }

    @JavascriptInterface
    public void selectImage() {
        // A limit of 0 means selectImage sets no size limit.
        selectImage(0);
    }

    @JavascriptInterface
    public void selectImage(long limitFileSize) {
        // Starts the system picker for any image type with request code 257, so the chosen image
        // arrives in the host activity's onActivityResult. A positive limit is applied only when
        // the host is WmPublishWebActivity.
        checkPermission();
        Intent picIntent = new Intent(Intent.ACTION_PICK);
        picIntent.setType("image/*");
        mHostBridge.activity.startActivityForResult(picIntent, 257);
        if (limitFileSize > 0) {
            if (mHostBridge.activity instanceof WmPublishWebActivity) {
                // Multiplying by 1024 turns the page's value into bytes, e.g. 500 becomes 512000.
                long limitSize = 1024L * limitFileSize ; //Kb
                WmPublishWebActivity activity = (WmPublishWebActivity) mHostBridge.activity;
                activity.setImageSizeLimit(limitSize);
            }
        }
    }

    @JavascriptInterface
    public void showSoftInput(boolean isShow) {
        checkPermission();
        InputMethodManager imm = (InputMethodManager)mHostBridge.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // true asks the input method to show the keyboard for the WebView. false hides it using
        // the decor view's window token, which works whichever view in that window has focus.
        if (isShow) {
            imm.showSoftInput(mHostBridge.webView, 0);
        } else {
            imm.hideSoftInputFromWindow(mHostBridge.activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @JavascriptInterface
    public void enterAppGroupById(String groupId, String shouldClose) {
        if (checkMethodAccess("enterAppGroupById") == false || TextUtils.isEmpty(groupId)) {
            return;
        }
        // Posts a VisitGroupEvent for the id on the event bus, then closes the page only when
        // shouldClose is exactly "true". close() checks access again under its own name.
        EventBusManager.getInstance().post(new VisitGroupEvent(groupId));
        if (TextUtils.equals("true", shouldClose)) {
            close();
        }
    }

    @JavascriptInterface
    public void deeplink(String uri,String backup) {
        checkPermission();
        final Context context = mHostBridge.activity;
        Intent deeplinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (context.getPackageManager().
                resolveActivity(deeplinkIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            HashMap<String, String> paras = new HashMap<>();
            if(!TextUtils.isEmpty(uri)) {
                int index = uri.indexOf("://");
                if(index != -1) {
                    paras.put("scheme", uri.substring(0, index));
                }
            }
            AnalyticsReporter.reportEventMap(context, "content_deeplink", paras);
            context.startActivity(deeplinkIntent);
        } else {
            HipuWebViewActivity.start(context, backup, null, null);
        }
    }

    @JavascriptInterface
    public void enterAppGroupById(String groupId) {
        // The one-argument form always closes the page after posting the event.
        enterAppGroupById(groupId, "true");
    }

    @JavascriptInterface
    public void createAppGroup(String jsonParam, String type) {
        // When the user already has a group matching the name or from-id, this reports a view and
        // opens that group's preview. Otherwise types "groupext" through "groupext5" and
        // "groupurl" are installed through installAppGroup, and other types do nothing. Invalid
        // JSON is ignored.
        if(checkMethodAccess("createAppGroup") == false || TextUtils.isEmpty(jsonParam)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(jsonParam);
            String fromId = json.optString("id");
            String name = json.optString("name");
            String icon = json.optString("image");
            String docType = json.optString("type");
            String channelId = UserManager.getInstance().getMappedChannel().findGroupId(name, fromId);
            final Activity activity = mHostBridge.activity;

            if(!TextUtils.isEmpty(channelId)){
                ChannelGroup group = UserManager.getInstance().getMappedChannel().getGroup(channelId);
                ContentValues cv = new ContentValues();
                cv.put("groupFromId", group.fromId);
                cv.put("groupId", group.groupId);
                cv.put("actionSrc", "appGroupPage");
                AnalyticsReporter.reportEventWithAction(activity, "AppGroupView", "appGroupPage");

                AppPreviewActivity.launch(mHostBridge.activity, 52, 0, group.groupId, group.fromId);
            } else if (TextUtils.equals(docType, "groupext2") ||
                    TextUtils.equals(docType, "groupext") ||
                    TextUtils.equals(docType, "groupext3") ||
                    TextUtils.equals(docType, "groupext4") ||
                    TextUtils.equals(docType, "groupext5")) {
                installAppGroup(name, fromId, icon, type, false);
            } else if (TextUtils.equals(docType, "groupurl")){
                installAppGroup(name, fromId, icon, type, false);
            }

        } catch (JSONException ex) {
            ;
        }
    }

    @JavascriptInterface
    public void createShortcut(String jsonParam, String type) {
        if(checkMethodAccess("createShortcut") == false) {
            return;
        }

        // Starts as null so the catch block can still report an id; a null or empty id is sent to
        // the page as "emptyGroupId".
        String fromId = null;
        try {
            JSONObject json = new JSONObject(jsonParam);
            fromId = json.optString("id");
            String name = json.optString("name");
            String icon = json.optString("image");
            String docType = json.optString("type");

            // The page is told of failure when shortcuts are disabled, when id, name or icon is
            // empty, or when the type is neither "groupext2" nor "groupext". When all values are
            // present and the type is one of those two, nothing is reported here.
            if(!HipuApplication.getInstance().shortcutEnabled) {
                notifyShortcutCreated(fromId, false, null);
            } else if(!TextUtils.isEmpty(fromId) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(icon)) {
                if (!TextUtils.equals(docType, "groupext2") && !TextUtils.equals(docType, "groupext")) {
                    notifyShortcutCreated(fromId, false, null);
                }
            } else {
                notifyShortcutCreated(fromId, false, null);
            }
        } catch (JSONException ex) {
            notifyShortcutCreated(fromId, false, null);
            ex.printStackTrace();
        }
    }

    /**
     * When an icon URL is given, a background thread downloads it to its cache path (cache type 3)
     * if no file exists there yet. Creating the group with ChannelManager runs at the same time
     * and does not wait for the download.
     */
    private void installAppGroup(String title, final String fromId, String logUrl, final String type, final boolean createShortcut) {
        final Activity activity = mHostBridge.activity;
        if (logUrl != null) {
            final String thumbnailUrl = logUrl;
            final String thumbnailPath = StorageUtil.getCachedFilePath(thumbnailUrl, 3);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!new File(thumbnailPath).exists()) {
                        new FileDownloadTask2().download(thumbnailUrl, thumbnailPath, false);
                    }
                }
            }).start();
        }

        final String title_ = title;
        // On errno 0 the callback reports the install, refreshes channels and posts change and
        // entry events. In either case it posts a GroupCreateResultEvent whose success flag is
        // errno == 0.
        ChannelManager.getInstance().editChannel(title, fromId, null, new ChannelManager.ChannelCreateCallback() {
            @Override
            public void onCreated(int errno, ChannelGroup group) {
                if (errno == 0) {
                    ContentValues cv = new ContentValues();
                    cv.put("groupId", fromId);
                    ActionReporter.reportGroupAction2(1100, fromId, getActivityMode(activity), "", null);
                    AnalyticsReporter.reportEventWithValues(HipuApplication.getInstance().getBaseContext(), "AppGroupDirectInstall", type, cv);

                    ChannelManager.getInstance().notifyRefresh();
                    EventBusManager.getInstance().post(new ChannelChangedEvent2(fromId, title_));

                    EventBusManager.getInstance().post(AppEntryType.of(group));
                }
                EventBusManager.getInstance().post(new GroupCreateResultEvent(fromId, errno == 0));
            }
        });
    }

    @JavascriptInterface
    public float getSystemFontScale() {
        // Returns 0f when access is refused, and the application's system font scale otherwise.
        if(checkMethodAccess("getSystemFontScale") == false) {
            return 0f;
        }
        return HipuApplication.getInstance().getSystemFontScale();
    }

    @JavascriptInterface
    public void get(String callbackId, String url, long expireTime) {
        if (checkMethodAccess("get") == false) {
            return;
        }
        // Method code 0 means GET and 1 means POST in sendRequest, getCachedResponse and
        // _saveCache alike.
        sendRequest(0, callbackId, url, null, expireTime);
    }

    @JavascriptInterface
    public void post(String callbackId, String url, String params, long expireTime) {
        if (checkMethodAccess("post") == false) {
            return;
        }
        sendRequest(1, callbackId, url, params, expireTime);
    }

    private void sendRequest(int method, String callbackId, String url,
            String postContent, long expireTime) {
        // An empty callback id or URL is only logged, so the page gets no callback for such a
        // call.
        if (TextUtils.isEmpty(callbackId) || TextUtils.isEmpty(url)) {
            LogUtils.logError(LOG_TAG, "Request is invalid.");
            return;
        }

        // The verbose line is built only when the log level is 2 or lower.
        if(LogUtils.getLogLevel() <= 2) {
            LogUtils.logVerbose(LOG_TAG, "Timeout = " + expireTime + ", url = " + url);
        }

        // expireTime is in seconds, e.g. 30 becomes 30000 ms. Zero or a negative value skips the
        // cache and always goes to the network.
        long timeoutMs = expireTime * 1000;
        if (timeoutMs > 0) {
            // Any method other than 1 is looked up as GET. A hit is answered right away with
            // is_cache true and no request is made.
            CacheEntry cache = getCachedResponse(method == 1 ? 1 : 0, url, timeoutMs);
            if(cache != null) {
                callJsResponse(callbackId, cache.value, true);
                return;
            }
        }

        WebProxyRequest req = new WebProxyRequest(url, postContent,
                method, mResponseListener);
        // Stored before dispatch, so onResponse can find the callback id however soon the response
        // arrives.
        mRequestMap.put(req, callbackId);
        // Cookies are attached only for URLs the whitelist accepts.
        if (RedPacketManager.getInstance().getUrlWhitelist().isTrusted(url)) {
            req.setWithCookie(true);
        }
        req.dispatch();
    }

    private CacheEntry getCachedResponse(int method, String url, long timeoutMs) {
        // The key combines the method and the URL, so GET and POST for one URL are cached
        // separately. sendRequest treats a null result as a miss.
        String key = CacheEntry.buildKey(method, url);
        return DocStore.getWebCache(key, timeoutMs);
    }

    @JavascriptInterface
    public void _saveLoadPageTime(int dns, int connection, int request, int waitFor, int process) {
        // If waitFor or process is unset, the page is told to call this method again one second
        // later with values from window.performance.timing. The values received now are still
        // passed to the controller below, when one exists, with the WebView's URL.
        if (isUnset(waitFor) || isUnset(process)) {
            mHostBridge.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The arguments are, in order: DNS lookup, TCP connect, connectEnd to
                    // responseStart, response download, and responseEnd to loadEventStart. The
                    // trailing void(0) keeps loadUrl from replacing the page with the script's
                    // value.
                    String jsInjection = "javascript:setTimeout(function (){var timing = window.performance.timing;container._saveLoadPageTime(timing.domainLookupEnd - timing.domainLookupStart, timing.connectEnd - timing.connectStart, timing.responseStart - timing.connectEnd, timing.responseEnd - timing.responseStart, timing.loadEventStart - timing.responseEnd);console.log(timing.loadEventStart - timing.navigationStart);}, 1000);void(0);";
                    mHostBridge.webView.loadUrl(jsInjection);
                }
            });
        }
        URL url = mHostBridge.webView.getURL();
        if (mHostBridge.controller != null) {
            mHostBridge.controller.setTimings(url, dns, connection, request, waitFor, process);
        }
    }

    @JavascriptInterface
    public void _reportPictureViewEvent(String picInfo, String chId, String docId, String docType, String impId, int progress, String method, long startTime){
        LogUtils.logInfo(LOG_TAG, "info string:" + picInfo);
        // picInfo must be "index,total", e.g. "3,10" logs picture 3 of 10. Any other number of
        // comma-separated parts, or parts that aren't integers, are only logged as warnings.
        if(TextUtils.isEmpty(picInfo)){
            LogUtils.logWarn(LOG_TAG, "_reportPictureViewEvent parameter empty!");
            return;
        }
        String[] infos = picInfo.split(",");
        if(infos.length == 2){
            try{
                int indexOfTotal = Integer.parseInt(infos[0]);
                int total = Integer.parseInt(infos[1]);
                RealtimeLog log = new RealtimeLog(null);
                log.setPictureViewInfo(impId, chId, docId, docType, progress, method, startTime, indexOfTotal, total);
                log.send();
            }
            catch (Exception e){
               LogUtils.logWarn(LOG_TAG, "_reportPictureViewEvent invalid parameter format!");
                e.printStackTrace();
            }
        }
        else{
            LogUtils.logWarn(LOG_TAG, "_reportPictureViewEvent invalid parameter counts!");
        }
    }

    private boolean isUnset(int i) {
        // 0x80000000 is Integer.MIN_VALUE.
        return (i == 0x80000000);
    }

    @JavascriptInterface
    public void _saveCache(String method, String url, String doc) {
        // Stores a document the page supplies under "get" (0) or "post" (1), matched ignoring
        // case; other methods are logged and dropped. These entries are what sendRequest's cache
        // lookup serves later.
        if (TextUtils.isEmpty(method)) {
            return;
        }

        String lowerMethod = method.toLowerCase();
        int type = 0;
        if ("get".equals(lowerMethod)) {
            type = 0;
        } else if ("post".equals(lowerMethod)) {
            type = 1;
        } else {
            LogUtils.logError(LOG_TAG, "Method " + method + " not valid.");
            return;
        }
        DocStore.saveWebCache(new CacheEntry(type, url, doc));
    }

    private void callJsResponse(final String callbackId, final String result, final boolean hit) {
        // An empty result, or an activity that is gone or finishing, means the page receives no
        // callback at all for this request.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        Activity act = mHostBridge.activity;
        if (act == null || act.isFinishing()) {
            return;
        }

        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            // JSONObject.quote turns the result into a JavaScript string literal that JSON.parse
            // then decodes, so the result itself must be valid JSON. callbackId is placed
            // unchanged between single quotes as the second argument.
            String jsData = "javascript:window.WellatroHttpReqCallback && window.WellatroHttpReqCallback({'status':'success','result':"
                        + "JSON.parse(" + JSONObject.quote(result) + "), 'is_cache':" + hit
                        + "},'" + callbackId + "');void(0);";
                try {
                    if(LogUtils.getLogLevel() <= 2) {
                        LogUtils.logVerbose(LOG_TAG, "Response = " + jsData);
                    }

                    // loadUrl runs inside the posted Runnable, so it executes on the UI thread.
                    mHostBridge.webView.loadUrl(jsData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Optional hook that notifyShortcutCreated runs on the UI thread after it notifies the page.
     */
    public interface Callback {
        void onFinished();
    }

	/**
	 * On the UI thread, calls the page's shortcut callback with status 'success' or 'failed' and
	 * the id, using "emptyGroupId" for a null or empty id. A NavibarHomeActivity host is then told
	 * of the result, and callBack runs when given.
	 */
	private void notifyShortcutCreated(final String id, final boolean success, final Callback callBack) {
        HipuApplication.getInstance().postOnUiThread(new Runnable() {
            @Override
            public void run() {
                StringBuilder scriptBuilder = new StringBuilder();
                scriptBuilder.append("javascript:window.WellatroCreateShortcutCallback({status:");
                if (success) {
                    scriptBuilder.append("'success', id:'");
                } else {
                    scriptBuilder.append("'failed', id:'");
                }
                scriptBuilder.append(TextUtils.isEmpty(id) ? "emptyGroupId" : id);
                scriptBuilder.append("'});void(0);");
                if (mHostBridge.webView != null) {
                    try {
                        mHostBridge.webView.loadUrl(scriptBuilder.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Activity activity = mHostBridge.activity;
                if (activity != null && activity instanceof NavibarHomeActivity) {
                    ((NavibarHomeActivity)activity).onShortcutResult();
                }
                if (callBack != null) {
                    callBack.onFinished();
                }
            }
        });
    }

    private void callSubChannelChanged(final boolean isAdd, final String channelId, final boolean success) {
        // Status is 1 for add success, 2 for add failure, 3 for remove success and 4 for remove
        // failure: a base of 1 or 3, plus 1 on failure.
        final int status = (isAdd ? 1 : 3) + (success ? 0 : 1);
        HipuApplication.getInstance().postOnUiThread(new Runnable() {
            @Override
            public void run() {
                StringBuilder scriptBuilder = new StringBuilder();
                scriptBuilder.append("javascript:window.wellatro.subChannelCallback({status:");
                scriptBuilder.append(String.valueOf(status)+",id:'");
                scriptBuilder.append(channelId);
                scriptBuilder.append("'});void(0);");
                if (mHostBridge.webView != null) {
                    try {
                        mHostBridge.webView.loadUrl(scriptBuilder.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // The event is posted right away from the calling thread, while the page's script waits
        // for the UI thread, so listeners can see the event before the page does.
        EventBusManager.getInstance().post(new ChannelChangedEvent(channelId, "unknown", isAdd));
    }

    @JavascriptInterface
    public void like() {
        // Works only for NewsActivity hosts and only on trusted pages; then the like handler runs
        // on the UI thread with a null view.
        if(checkMethodAccess("like") == false) {
            return;
        }
        if(!(mHostBridge.activity instanceof NewsActivity)) {
            return;
        }

        final NewsActivity newsActivity = (NewsActivity)mHostBridge.activity;
        if(isTrustedPage()) {
            newsActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    newsActivity.onLikeClicked(null);
                }
            });
        }
    }

    @JavascriptInterface
    public void commentView() {
        // Same as like, but without the trusted-page check.
        if(checkMethodAccess("commentView") == false) {
            return;
        }
        if(!(mHostBridge.activity instanceof NewsActivity)) {
            return;
        }

        final NewsActivity newsActivity = (NewsActivity)mHostBridge.activity;
        newsActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newsActivity.onCommentClicked(null);
            }
        });
    }

    @JavascriptInterface
    public void commentDialog(final String requestId) {
        if(checkMethodAccess("commentDialog") == false) {
            return;
        }
        if(!(mHostBridge.activity instanceof NewsActivity)) {
            return;
        }

        final NewsActivity newsActivity = (NewsActivity)mHostBridge.activity;
        newsActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A user id of 0 is treated as not logged in. Such users are sent to the login
                // screen for result with request code 113 and the requestId, with the mask view
                // shown first unless night mode is on. Logged-in users get the comment dialog
                // directly.
                int uid = UserManager.getInstance().getUserInfo().id;
                if (uid == 0) {
                    if(!NightModeSettings.getInstance().isNightMode()) {
                        newsActivity.maskView.setVisibility(View.VISIBLE);
                    }
                    Intent intent = new Intent(newsActivity, CommentLoginActivity.class);
                    intent.putExtra("web_requestId", requestId);
                    newsActivity.startActivityForResult(intent, 113);
                    newsActivity.overridePendingTransition(R.anim.slide_in_from_bot, 0);
                } else {
                    newsActivity.showCommentDialog(requestId, "webViewCard_commentDialog");
                }
            }
        });
    }

    @JavascriptInterface
    public void shareView() {
        // Opens the activity's share flow on the UI thread when the host is a NewsActivity; other
        // hosts ignore the call.
        if(!(mHostBridge.activity instanceof NewsActivity)) {
            return;
        }

        final NewsActivity newsActivity = (NewsActivity)mHostBridge.activity;
        newsActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newsActivity.onShareClicked(null);
            }
        });
    }

    @JavascriptInterface
    public void setArticleHeader(final String title, final String rightIcon, final String fontType) {
        if (checkMethodAccess("setArticleHeader") == false) {
            return;
        }
        // The literal string "undefined" in either optional argument becomes null; title is passed
        // through as given. Only NewsActivity and HipuWebViewActivity hosts act on this, on the UI
        // thread.
        final String icon = nullIfUndefined(rightIcon);
        final String fontTypePara = nullIfUndefined(fontType);

        if (mHostBridge.activity instanceof NewsActivity) {
            final NewsActivity newsActivity = (NewsActivity) mHostBridge.activity;
            newsActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    newsActivity.setArticleHeader(title, icon, fontTypePara);
                }
            });
        } else if (mHostBridge.activity instanceof HipuWebViewActivity) {
            final HipuWebViewActivity webViewActivity = (HipuWebViewActivity) mHostBridge.activity;
            webViewActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webViewActivity.setArticleHeader(title, icon, fontTypePara);
                }
            });
        }
    }

    @JavascriptInterface
    public void setChannelHeader(String title) {
        // The argument is parsed as JSON into a ChannelItem that a NewsActivity host shows as an
        // ad banner. Other hosts ignore the call, and invalid JSON is only printed.
        checkPermission();
        if (mHostBridge.activity instanceof NewsActivity) {
            final NewsActivity newsActivity = (NewsActivity) mHostBridge.activity;
            final ChannelItem bannerItem;
            try {
                JSONObject jsonObject = new JSONObject(title);
                bannerItem = ChannelItem.fromJson(jsonObject);
                newsActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        newsActivity.showAdBanner(bannerItem);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the exact, case-sensitive string "undefined" is mapped to null.
     */
    private String nullIfUndefined(String str) {
        return "undefined".equals(str) ? null : str;
    }

    @JavascriptInterface
    public void closeWebviewWindow() {
        if(checkMethodAccess("closeWebviewWindow") && mHostBridge.activity != null) {
            LogUtils.logDebug(LOG_TAG, "closeWebviewWindow");
            // Clearing closeScript first means a later isAllowedWithoutCheck call returns false
            // and no longer runs the registered script.
            this.closeScript = null;
            mHostBridge.activity.finish();
        }
    }

    /**
     * Called by WeakResponseListener. Removing the entry means each request answers the page at
     * most once. For a request that isn't in the map, callbackId is null and appears as "null" in
     * the script.
     */
    void onResponse(WebProxyRequest response, String result) {
        String callbackId = mRequestMap.remove(response);
        callJsResponse(callbackId, result, false);
    }

    /**
     * Static, so it holds no hidden reference to the bridge. It forwards only WebProxyRequest
     * responses, and only while the bridge can still be reached.
     */
    static class WeakResponseListener implements RequestCallback {

        private WeakReference<WebJsBridge> owner;

        WeakResponseListener(WebJsBridge owner) {
            // A null owner is rejected at once, so the WeakReference always starts out pointing at
            // a bridge.
            if (owner == null) {
                throw new NullPointerException();
            }
            this.owner = new WeakReference<WebJsBridge>(owner);
        }

        @Override
        public void onTaskComplete(BaseJSONObjectRequest response) {
            if (response instanceof WebProxyRequest) {
                WebJsBridge bridge = owner.get();
                if (bridge != null) {
                    WebProxyRequest request = (WebProxyRequest) response;
                    String responseString = request.getResponseString();
                    bridge.onResponse(request, responseString);
                }
            }
        }

        @Override
        public void onCancel() {
        }
    }

    @JavascriptInterface
    public void refreshRecommendList(String refreshParams) {
        if(checkMethodAccess("refreshRecommendList") == false) {
            return;
        }
        // The raw parameter string is posted unchanged in a PopularSettingEvent for subscribers to
        // interpret.
        LogUtils.logVerbose("JavaScript", "refreshParams:" + refreshParams);
        EventBusManager.getInstance().post(new PopularSettingEvent(refreshParams));
    }

    @JavascriptInterface
    public void setWebviewCloseCallback(String closeCallback) {
        if(checkMethodAccess("setWebviewCloseCallback") == false) {
            return;
        }
        // Replaces any earlier script. An empty string leaves no callback registered, since
        // isAllowedWithoutCheck tests for emptiness.
        this.closeScript = closeCallback;
    }

    @JavascriptInterface
    public void jumpRanklist() {
        if(checkMethodAccess("jumpRanklist") == false) {
            return;
        }
        // The app center refreshes only on a NavibarHomeActivity host, while the 801/62 action
        // report is sent for any host.
        if (mHostBridge.activity instanceof NavibarHomeActivity) {
            mHostBridge.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((NavibarHomeActivity) mHostBridge.activity).refreshAppCenter();
                }
            });
        }
        ActionReporter.reportActionWithParam(801, 62);
    }

    @Override
    public void initialize() {
        // Resets the close callback, so a new initialization starts with none registered.
        closeScript = null;
    }

    @Override
    public boolean isAllowedWithoutCheck() {
        // With a script registered, every call schedules it on the UI thread and returns true,
        // because it is not cleared here; e.g. after setWebviewCloseCallback("onClose()") the
        // WebView loads "javascript:onClose()". With none registered it returns false.
        if(!TextUtils.isEmpty(closeScript)) {
            mHostBridge.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHostBridge.webView.loadUrl("javascript:" + closeScript);
                }
            });
            return true;
        }

        return false;
    }

}
