/*
 * Decides at splash time whether a fresh install should open a channel or doc screen, and from
 * which deep-link source. handleSplashDeepLink tries, in order, a pending share object held on the
 * application, the META-INF/deep-message entry read from the installed APK, and a fingerprint
 * match that fetchDeepShareMatch saved earlier; guide-tip and loaded-flag checks sit between
 * these. parseDeepLinkInfo and parseMetaInfo fill the shared instance fields, and
 * handleDeepLinkInfo and handleMetaInfo then switch on them to start an activity and send an
 * ActionLogger record. A private SharedPreferences file holds the saved report and info strings
 * and a loaded flag, so the meta or fingerprint path is acted on once.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkManager {
    private static final String TAG = DeepLinkManager.class.getSimpleName();
    private static String KEY_REPORT_STRING = "reportString";
    private static String KEY_INFO = "info";
    /**
     * Set to true by readDeepMessageFile when the META-INF/deep-message entry is present in the
     * APK.
     */
    private boolean deepMessageFound;
    /**
     * Read at construction, so the first getInstance call needs HipuApplication.getInstance() to
     * return the running application.
     */
    private SharedPreferences prefs = HipuApplication.getInstance().getSharedPreferences("DEEPSHAR_SETTING", Activity.MODE_PRIVATE);

    /**
     * These fields are written by parseDeepLinkInfo or parseMetaInfo and read by the handle
     * methods. A field is overwritten only when the parsed JSON has its key, so a value from an
     * earlier parse can remain.
     */
    private String channelId;
    private String docId;
    private String channelName;
    private JSONObject feedback;
    private String wuid;
    private String actionMethod;
    private String deepMessage;

    /**
     * volatile, so a thread that skips the synchronized block in getInstance sees a fully
     * constructed object.
     */
    private static volatile DeepLinkManager instance = null;

    public static DeepLinkManager getInstance() {
        if (instance == null) {
            synchronized (DeepLinkManager.class) {
                if (instance == null) {
                    instance = new DeepLinkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Build Deep Share JSON
     */
    public static JSONObject buildDeepShareJson(String deepMessage) {
        // Empty input returns null. Malformed JSON returns the empty object created before the
        // try, because the exception is caught after deepMessageJson exists.
        JSONObject deepMessageJson = null;
        if (!TextUtils.isEmpty(deepMessage)) {
            deepMessageJson = new JSONObject();
            try {
                JSONObject json = new JSONObject(deepMessage);
                deepMessageJson.put("wuid", json.optString("wuid"));
                deepMessageJson.put("bucket_id", ExperimentConfig.getInstance().getBucketId());
                json.optString("deep_message");
                deepMessageJson.put("deep_data", deepMessage);

                // fromid is checked first, so input carrying both fromid and docid becomes type
                // "channel". Input with neither key gets no type or payload.
                if (json.has("fromid")) {
                    String fromId = json.optString("fromid");
                    deepMessageJson.put("type", "channel");
                    deepMessageJson.put("payload", fromId);
                } else if (json.has("docid")) {
                    String docId = json.optString("docid");
                    deepMessageJson.put("type", "doc");
                    deepMessageJson.put("payload", docId);
                }

                // True only when a current user exists and UserInfo.createTime is at most 10000 ms
                // old. For example, 4000 ms after creation gives true and 12000 ms after gives
                // false.
                boolean isNewUser = UserManager.getInstance().getCurrentUser() != null && System.currentTimeMillis() - UserInfo.createTime <= 10000;
                deepMessageJson.put("date", TimeUtil.getDateString());
                deepMessageJson.put("isNewUser", isNewUser);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return deepMessageJson;
    }

    /**
     * Check DeepShare, fingerprint or preservedMessage
     */
    public void handleSplashDeepLink(Activity activity) {
        // Each branch ends the chain once it applies, so a pending share wins over everything
        // else. The meta and fingerprint branches run only while the loaded flag is still false.
        if (loadPendingDeepShare(activity)) {
            //load pending deep share
            LogUtils.logDebug(TAG, "Load From DeepShare");
        } else if (PopupTipManager.getInstance().shouldShowGuideTip()) {
            //the user is not a new user
            LogUtils.logDebug(TAG, "The User is not a new user");
        } else if (isDeepLinkLoaded()) {
            //has been already loaded.
            LogUtils.logDebug(TAG, "Deep link loaded");
        } else if (handleMetaInfo(activity, readDeepMessageFile())) {
            //use the 'meta' info packed into the APK
            LogUtils.logDebug(TAG, "Loaded from meta Info");
            // Persisting the flag here makes later splashes stop at isDeepLinkLoaded, so neither
            // the meta entry nor a saved fingerprint is replayed.
            setDeepLinkLoaded();
        } else {
            //load the fingerprint
            String oldDeepLinkInfo = getInfo();
            String oldDeepLinkReportString = getReportString();
            // Valid needs both conditions: the saved info must parse with a non-empty
            // action_method, and a report string must have been saved by saveMatchInfo.
            boolean deepLinkInfoValid = parseDeepLinkInfo(oldDeepLinkInfo) && !TextUtils.isEmpty(oldDeepLinkReportString);
            LogUtils.logVerbose(TAG, "Splash 无效的时候 deepLink_info= " + oldDeepLinkInfo + "\n" + "Splash 无效的时候  deepLink_reportString= " + oldDeepLinkReportString + "\n" + "Splash 无效的时候  deepLink_infoValid" + deepLinkInfoValid + "\n");
            if (deepLinkInfoValid) {
                LogUtils.logDebug(TAG, "执行远程的deeplink");
                try {
                    // If the saved report is not valid JSON, handleDeepLinkInfo is skipped, but
                    // the flag below is still set.
                    JSONObject oldDeepLinkReport = new JSONObject(oldDeepLinkReportString);
                    handleDeepLinkInfo(activity, oldDeepLinkReport, oldDeepLinkInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Set only once a valid saved fingerprint was handled, so a match saved later is
                // still tried on a later splash.
                setDeepLinkLoaded();
            }
        }
    }

    /**
     * Save fingerprint
     */
    public void saveMatchInfo(Activity activity, DeepShareMatchRequest request) {
        // The request's data is stored as its JSON text. getReportString returns it, and
        // handleSplashDeepLink parses it back into a JSONObject.
        String reportString = request.getData().toString();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_REPORT_STRING, reportString);
        String info = request.getDeepMessage();
        editor.putString(KEY_INFO, info);
        // apply() writes to disk asynchronously; the in-memory prefs already show the new values
        // to getInfo and getReportString.
        editor.apply();
        LogUtils.logVerbose(TAG, "reportString=" + reportString + "\n" + "info" + info);
    }

    public String getReportString() {
        // Returns null when no match has been saved, and handleSplashDeepLink treats that as an
        // invalid fingerprint.
        return prefs.getString(KEY_REPORT_STRING, null);
    }

    public String getInfo() {
        return prefs.getString(KEY_INFO, null);
    }

    /**
     * Returns true only for JSON with a non-empty action_method. For example,
     * {"action_method":"CLICK_DOC","docid":"d1","wuid":"w1"} sets docId to "d1" and builds
     * feedback with type "doc", payload "d1", wuid "w1", bucket_id and the raw string. Empty input
     * leaves feedback untouched.
     */
    public boolean parseDeepLinkInfo(String info) {
        boolean isOK = false;
        if (!TextUtils.isEmpty(info)) {
            if (feedback != null) {
                feedback = null;
            }
            // feedback is replaced on every non-empty call, even when parsing then fails, so it
            // never keeps keys from an earlier message.
            feedback = new JSONObject();
            try {
                JSONObject json = new JSONObject(info);
                actionMethod = json.optString("action_method");
                if (!TextUtils.isEmpty(actionMethod)) {
                    // Same precedence as buildDeepShareJson: fromid over docid.
                    if (json.has("fromid")) {
                        channelId = json.optString("fromid");
                        feedback.put("type", "channel");
                        feedback.put("payload", channelId);
                    } else if (json.has("docid")) {
                        docId = json.optString("docid");
                        feedback.put("type", "doc");
                        feedback.put("payload", docId);
                    }

                    if (json.has("channel_name")) {
                        channelName = json.optString("channel_name");
                    }
                    wuid = json.optString("wuid");
                    feedback.put("wuid", wuid);
                    feedback.put("bucket_id", ExperimentConfig.getInstance().getBucketId());
                    // The whole raw info string is kept, both in feedback and as the message
                    // returned by getMessage.
                    feedback.put("deep_message", info);
                    setDeepMessage(info);
                    LogUtils.logVerbose(TAG + "deepInfo feedback", info);
                    isOK = true;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isOK;
    }

    /**
     * Expects a top-level object with an optional expire_timestamp_ms and a nested deep_message
     * object. Returns true only when that nested object has a non-empty action_method. The nested
     * keys are channel_id and docid, whereas the fingerprint form uses fromid.
     */
    public boolean parseMetaInfo(String info) {
        boolean isOK = false;
        if (!TextUtils.isEmpty(info)) {
            LogUtils.logDebug(TAG + "Meta Info response", info);
            if (feedback != null) {
                feedback = null;
            }

            JSONObject json = null;
            try {
                json = new JSONObject(info);
                // feedback is assigned before the expiry check, so an expired message still leaves
                // feedback holding it.
                feedback = new JSONObject(info);

                String expireTimeStr = json.optString("expire_timestamp_ms");
                //if the deeplink has already expired, discard the deeplink
                if (!TextUtils.isEmpty(expireTimeStr)) {
                    LogUtils.logDebug(TAG + "current time", "" + System.currentTimeMillis());
                    // A non-numeric value throws NumberFormatException, which the JSONException
                    // handler below does not catch.
                    long expireTime = Long.parseLong(expireTimeStr);
                    // Expired means strictly past. Input with expire_timestamp_ms "1000" is
                    // discarded at any current time after 1000, while a time equal to the expiry
                    // still passes.
                    if (System.currentTimeMillis() - expireTime > 0) {
                        return false;
                    }
                }

                // optJSONObject returns null when deep_message is missing or is a string, and that
                // case returns false.
                JSONObject deepMessageJson = json.optJSONObject("deep_message");
                if (deepMessageJson != null) {
                    actionMethod = deepMessageJson.optString("action_method");
                    if (!TextUtils.isEmpty(actionMethod)) {
                        if (deepMessageJson.has("channel_id")) {
                            channelId = deepMessageJson.optString("channel_id");
                        } else if (deepMessageJson.has("docid")) {
                            docId = deepMessageJson.optString("docid");
                        }
                        if (deepMessageJson.has("channel_name")) {
                            channelName = deepMessageJson.optString("channel_name");
                        }
                        json.put("deep_message", deepMessageJson.toString());
                        // The nested object's JSON text becomes deepMessage, which handleMetaInfo
                        // passes to the launched screens.
                        setDeepMessage(deepMessageJson.toString());
                        LogUtils.logVerbose(TAG + "meta feedback", deepMessageJson.toString());
                        isOK = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isOK;
    }

    /**
     * Handle deep link info
     *
     * @return if true, deal with deep link info
     */
    public boolean handleDeepLinkInfo(Activity activity, JSONObject deepLinkReport, String deepLinkInfo) {
        // Stays true whenever parsing succeeds, including an unknown action method, which opens
        // nothing but is still logged.
        boolean isOk = true;
        LogUtils.logDebug(TAG, "Deal With Deep Link Info");
        LogUtils.logDebug(TAG + "fingerprint response", deepLinkReport.toString());
        if (parseDeepLinkInfo(deepLinkInfo)) {
            LogUtils.logDebug(TAG + "fingerprint actionMethod", actionMethod);
            // A String switch on null would throw, but a successful parse guarantees actionMethod
            // is non-empty.
            switch (actionMethod) {
                case "CLICK_CHANNEL":
                    Intent channelIntent;
                    if (ChannelGroup.useContentList()) {
                        channelIntent = new Intent(HipuApplication.getInstance(), ContentListActivity.class);
                    } else {
                        channelIntent = new Intent(HipuApplication.getInstance(), BookedChannelContentActivity.class);
                    }
                    Channel channel = new Channel();
                    channel.fromId = channelId;
                    channel.id = channelId;
                    channel.name = channelName;
                    // The report JSON text goes to the channel screen as its last argument.
                    ContentListActivity.launch(activity, channel, 0, true, deepLinkReport.toString());
                    break;

                case "CLICK_DOC":
                    if (!TextUtils.isEmpty(docId)) {
                        Intent docIntent = new Intent(HipuApplication.getInstance(), NewsActivity.class);
                        docIntent.putExtra("docid", docId);
                        docIntent.putExtra("fromExternal", true);
                        docIntent.putExtra("deepMeassage", deepLinkReport.toString());
                        activity.startActivity(docIntent);
                    } else {
                        // An empty docId returns true early, so nothing is opened and no
                        // ActionLogger record is sent.
                        return isOk;
                    }
                    break;
                // Unlike handleMetaInfo, this branch does not check channelId, and it also passes
                // channelName as the keyword extra.
                case "CREATE_CHANNEL":
                    Intent createChannelIntent = new Intent(HipuApplication.getInstance(), ContentListActivity.class);
                    createChannelIntent.putExtra("channelid", channelId);
                    createChannelIntent.putExtra("keyword", channelName);
                    createChannelIntent.putExtra("deepMeassage", deepLinkReport.toString());
                    activity.startActivity(createChannelIntent);
                    break;
            }

            // Logging runs after whichever screen was started, using the saved report as the
            // deep-link data.
            ActionLogger logger = new ActionLogger(null);
            logger.resetWithDeepLink(deepLinkReport);
            logger.send();
        } else {
            isOk = false;
        }
        return isOk;
    }

    /**
     * Handle meta info
     *
     * @return if true, deal with meta info
     */
    public boolean handleMetaInfo(Activity activity, String metaInfo) {
        // Mirrors handleDeepLinkInfo, but reads the fields set by parseMetaInfo and passes
        // deepMessage, the nested object text, instead of a report.
        boolean isOk = true;
        LogUtils.logDebug(TAG, "Deal With Meta Info");
        if (parseMetaInfo(metaInfo)) {
            switch (actionMethod) {
                case "CLICK_CHANNEL":
                    Intent channelIntent;
                    if (ChannelGroup.useContentList()) {
                        channelIntent = new Intent(HipuApplication.getInstance(), ContentListActivity.class);
                    } else {
                        channelIntent = new Intent(HipuApplication.getInstance(), BookedChannelContentActivity.class);
                    }
                    Channel channel = new Channel();
                    channel.fromId = channelId;
                    channel.id = channelId;
                    channel.name = channelName;
                    ContentListActivity.launch(activity, channel, 0, true, deepMessage);
                    break;

                case "CLICK_DOC":
                    if (!TextUtils.isEmpty(docId)) {
                        Intent docIntent = new Intent(HipuApplication.getInstance(), NewsActivity.class);
                        docIntent.putExtra("docid", docId);
                        docIntent.putExtra("fromExternal", true);
                        docIntent.putExtra("deepMeassage", deepMessage);
                        activity.startActivity(docIntent);
                    } else {
                        return isOk;
                    }
                    break;
                case "CREATE_CHANNEL":
                    // An empty channelId returns true without opening anything or logging.
                    if (!TextUtils.isEmpty(channelId)) {
                        Intent createChannelIntent = new Intent(HipuApplication.getInstance(), ContentListActivity.class);
                        createChannelIntent.putExtra("channelid", channelId);
                        activity.startActivity(createChannelIntent);
                    } else {
                        return isOk;
                    }

                    break;
            }
            ActionLogger logger = new ActionLogger(null);
            // The raw meta string, not the parsed nested object, is what gets logged.
            logger.resetWithMetaInfo(metaInfo);
            logger.send();
        } else {
            isMetaDataPending();
            isOk = false;
        }
        return isOk;
    }

    /**
     * Check if a deep link got a match in the fingerprint server
     */
    public void fetchDeepShareMatch(final Activity activity) {
        LogUtils.logVerbose(TAG, "fetchDeepShareMatch");

        // onFinished marks meta data loaded for any DeepShareMatchRequest result, before the
        // success checks. A match is saved only when the API result and response status both
        // succeed and isMatch is true.
        RequestCallback callback = new RequestCallback() {

            @Override
            public void onFinished(RequestResult result) {
                if (result instanceof DeepShareMatchRequest) {
                    markMetaDataLoaded();
                    DeepShareMatchRequest shareMatchRequest = (DeepShareMatchRequest) result;
                    if (shareMatchRequest.getApiResult().isSuccessful() && shareMatchRequest.getResponseStatus().isSuccessful()) {
                        boolean deepShareMatch = shareMatchRequest.isMatch();
                        LogUtils.logVerbose(TAG, "deepShareMatch" + deepShareMatch);
                        if (deepShareMatch) {
                            saveMatchInfo(activity, shareMatchRequest);
                        }
                    } else {
                        LogUtils.logVerbose(TAG, "api.result_error" + shareMatchRequest.getApiResult().toString());
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        };

        // buildRequestBody runs before send so the request carries its body. The result reaches
        // the callback above, where a match is stored for the next handleSplashDeepLink.
        DeepShareMatchRequest deepShareMatchRequest = new DeepShareMatchRequest("http://ds.newsapp.example/deeplink/v1/match", callback);
        deepShareMatchRequest.buildRequestBody();
        deepShareMatchRequest.send();
    }

    /**
     * Read META-INF/deep-message from APK
     */
    public String readDeepMessageFile() {
        // Opens the installed APK as a zip and scans every entry for the exact name
        // META-INF/deep-message. Each line is appended with "\n". No entry or an IOException
        // yields "", and parseMetaInfo rejects that.
        StringBuilder sb = new StringBuilder();
        String apkPath = HipuApplication.getInstance().getApplicationContext().getApplicationInfo().sourceDir;
        ZipFile zf = null;
        try {
            try {
                zf = new ZipFile(apkPath);
                Enumeration<? extends ZipEntry> entries = zf.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry ze = entries.nextElement();
                    if (TextUtils.equals("META-INF/deep-message", ze.getName())) {
                        deepMessageFound = true;
                        BufferedReader br = new BufferedReader(new InputStreamReader(zf.getInputStream(ze)));
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line).append("\n");
                        }
                        br.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            // The finally block closes the zip whether the scan finished or threw.
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return sb.toString();
    }

    /**
     * Returns true when a pending share was opened, so handleSplashDeepLink stops here; a missing
     * docid also returns true.
     */
    public boolean loadPendingDeepShare(Activity activity) {
        // The pending object is cleared after it is read, even when it is empty or opens nothing,
        // so it is acted on at most once. markMetaDataLoaded runs on every call.
        boolean isOk = false;
        JSONObject pendingObj = HipuApplication.getInstance().pendingDeepShare;
        if (pendingObj != null) {
            LogUtils.logVerbose(TAG, pendingObj.toString());
            if (pendingObj.length() > 0) {
                String type = pendingObj.optString("type");
                if ("doc".equals(type)) {
                    String docId = pendingObj.optString("payload");
                    // A missing docid opens nothing but still counts as handled.
                    isOk = true;
                    if (!TextUtils.isEmpty(docId)) {
                        // The doc id is kept on the application before the news screen opens. The
                        // doc branch sends no ActionLogger record.
                        HipuApplication.getInstance().deepShareDocId = docId;
                        NewsActivity.launch(activity, docId, -1, pendingObj);
                    }
                } else if ("channel".equals(type)) {
                    // The payload must be a nested object. If Channel.fromJson gives null, nothing
                    // opens and false is returned, but the share is still logged.
                    JSONObject channelObject = pendingObj.optJSONObject("payload");
                    Channel channel = Channel.fromJson(channelObject);
                    if (channel != null) {
                        ContentListActivity.launch(activity, channel, 26);
                        isOk = true;
                    }
                    ActionLogger logger = new ActionLogger(null);
                    // Logs the pending share object itself.
                    logger.resetWithDeepShare(pendingObj);
                    logger.send();
                }
            }
            HipuApplication.getInstance().pendingDeepShare = null;
        }

        markMetaDataLoaded();
        return isOk;
    }

    private boolean isMetaDataPending() {
        // Defaults to false until markMetaDataLoaded has stored true.
        return PrefsStore.getBoolean("LOAD_META_DATA", Boolean.valueOf(false));
    }

    private void markMetaDataLoaded() {
        PrefsStore.putBoolean("LOAD_META_DATA", true);
    }

    /**
     * Check has preserved message already loaded.
     */
    public boolean isDeepLinkLoaded() {

        // Re-reads the preferences if the field was cleared, so the read below cannot fail on a
        // null field.
        if (prefs == null) {
            prefs = HipuApplication.getInstance().getSharedPreferences("DEEPSHAR_SETTING", Activity.MODE_PRIVATE);
        }
        LogUtils.logDebug(TAG + "See Deep Link Info Loded", prefs.getBoolean("HAS_PRESERVED_MESSAGE_LOADED", false) + "");

        // Defaults to false, so a fresh install goes on to the meta and fingerprint branches.
        return prefs.getBoolean("HAS_PRESERVED_MESSAGE_LOADED", false);
    }

    /**
     * Set deep link info loaded
     */
    public void setDeepLinkLoaded() {
        LogUtils.logDebug(TAG, "Set Deep Link Info Loded");

        prefs = HipuApplication.getInstance().getSharedPreferences("DEEPSHAR_SETTING", Activity.MODE_PRIVATE);
        // commit() writes synchronously, so the flag is on disk before the next screen starts.
        prefs.edit().putBoolean("HAS_PRESERVED_MESSAGE_LOADED", true).commit();
    }

    /**
     * Reset deeplink loaded
     */
    public void resetDeepLinkLoaded() {
        LogUtils.logDebug(TAG, "Reset Deep Link Info Loded");

        prefs = HipuApplication.getInstance().getSharedPreferences("DEEPSHAR_SETTING", Activity.MODE_PRIVATE);
        // Clearing the flag lets the next handleSplashDeepLink try the meta and fingerprint paths
        // again.
        prefs.edit().putBoolean("HAS_PRESERVED_MESSAGE_LOADED", false).commit();
    }

    private void setDeepMessage(String deepMessage) {
        // Called only by the two parse methods, so getMessage reflects whichever parse last
        // succeeded.
        this.deepMessage = deepMessage;
    }

    /** The deep-share message matched for this install; null or empty when none. */
    public String getMessage() {
        return deepMessage;
    }
}
