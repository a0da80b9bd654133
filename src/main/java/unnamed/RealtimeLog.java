/*
 * Builds one real-time log record and sends it as a POST to "proxy/real-time-log". The constructor
 * puts the experiment bucket id into the shared params object. Each report or set method then
 * writes event fields into that same object, and helpers such as reportButtonPos or reportImpid
 * can add more fields to the same record. commit dispatches the request through BaseRequest, and
 * writePostData turns params into the "log" form field at write time. The reset methods and
 * reportDocOpen with deep data swap in a new params object, so any fields written before them are
 * dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance carries one record, so callers build a new RealtimeLog for each event they report.
 */
public class RealtimeLog extends BaseRequest {
    /**
     * Read once when the class loads, from the "YdLogRealtime" tag at level 2; it only controls
     * whether the outgoing query is logged verbosely.
     */
    public static boolean enabled = LogUtils.isLoggable("YdLogRealtime", 2);
    /**
     * The single record every method writes into. Because reset methods and reportDocOpen reassign
     * it, keys written before those calls do not reach the server.
     */
    JSONObject params = new JSONObject();


    /**
     * The HttpRequest is created before setMethod and setPostBody are called on it. The post-body
     * flag is set both on this object and on the request.
     */
    public RealtimeLog(RequestCallback requestCallback) {
        super(requestCallback);
        this.request = new HttpRequest("proxy/real-time-log");
        this.apiName = "read-doc-report";
        this.request.setMethod("POST");
        this.hasPostBody = true;
        this.request.setPostBody(true);
        // bucket_id is the only field present before any report method runs, so a record with no
        // report call still carries it.
        JsonUtils.putJsonInt(params, "bucket_id", ExperimentConfig.getInstance().getBucketId());
    }

    /**
     * Only timeElapsed is scaled: duration is given in milliseconds and integer-divided, so 4500
     * becomes 4 and 999 becomes 0. jsLoadDuration and pageLoadDuration go out unchanged.
     */
    public void reportAudioPlay(String docid, String channelId, String meta, long duration, boolean isLoadSuccess, long jsLoadDuration, long pageLoadDuration, int srcType, String impid) {
        JsonUtils.putJsonString(params, "docid", docid);
        JsonUtils.putJsonString(params, "srcChannelid", channelId);
        JsonUtils.putJsonString(params, "date", TimeUtil.getDateString());
        JsonUtils.putJsonString(params, "meta", meta);
        JsonUtils.putJsonLong(params, "timeElapsed", duration / 1000);
        JsonUtils.putJsonBoolean(params, "isLoadSuccess", isLoadSuccess);
        JsonUtils.putJsonLong(params, "jsLoadDuration", jsLoadDuration);
        JsonUtils.putJsonLong(params, "pageLoadDuration", pageLoadDuration);
        JsonUtils.putJsonInt(params, "srcType", srcType);
        JsonUtils.putJsonString(params, "actionSrc", "audioPlayer");
        JsonUtils.putJsonString(params, "subType", "play");
        JsonUtils.putJsonString(params, "ctype", "audio");
        JsonUtils.putJsonString(params, "impid", impid);
        JsonUtils.putJsonString(params, "itemid", docid);
    }

    /**
     * Unlike reportAudioPlay, both timeElapsed and duration are written as passed, with no
     * division by 1000, and ctype is fixed to "video_live".
     */
    public void reportVideoPlay(String docid, String channelId, String pageId, String meta, long timeElapsed, long duration, String impId) {

        JsonUtils.putJsonString(params, "docid", docid);
        JsonUtils.putJsonString(params, "srcChannelid", channelId);
        JsonUtils.putJsonString(params, "date", TimeUtil.getDateString());
        JsonUtils.putJsonString(params, "meta", meta);
        JsonUtils.putJsonLong(params, "duration", duration);
        JsonUtils.putJsonLong(params, "timeElapsed", timeElapsed);
        JsonUtils.putJsonString(params, "actionSrc", "videoPlayer");
        JsonUtils.putJsonString(params, "subType", "play");
        JsonUtils.putJsonString(params, "ctype", "video_live");
        JsonUtils.putJsonString(params, "pageid", pageId);
        JsonUtils.putJsonString(params, "impid", impId);
        JsonUtils.putJsonString(params, "itemid", docid);
    }

    /**
     * Writes no date and no itemid, unlike most other report methods.
     */
    public void reportFendaClick(String docid, String channelId, String pageid, String meta, long timeElapsed, String impid) {
        JsonUtils.putJsonString(params, "docid", docid);
        JsonUtils.putJsonString(params, "srcChannelid", channelId);
        JsonUtils.putJsonString(params, "pageid", pageid);
        JsonUtils.putJsonString(params, "meta", meta);
        JsonUtils.putJsonLong(params, "timeElapsed", timeElapsed);
        JsonUtils.putJsonString(params, "impid", impid);
        JsonUtils.putJsonString(params, "subType", "clickDoc");
        JsonUtils.putJsonString(params, "ctype", "fenda");
    }


    /**
     * Records a document open. subType tells a deep-data open from a plain click, and duration is
     * sent in whole seconds.
     */
    public void reportDocOpen(String docId, NewsItem item, int srcType, String actionSrc, long duration, boolean isLoadSuccess, long jsLoadDuration, long pageLoadDuration, JSONObject deep_data) {
        if (deep_data != null) {
            // params now refers to the caller's own object, not a copy. Later puts therefore
            // change deep_data itself, and the bucket_id written by the constructor is lost unless
            // deep_data already holds it.
            params = deep_data;
            JsonUtils.putJsonString(params, "subType", "openByURIScheme");
        } else {
            JsonUtils.putJsonString(params, "subType", "clickDoc");
        }

        JsonUtils.putJsonString(params, "docid", docId);
        JsonUtils.putJsonString(params, "itemid", docId);
        JsonUtils.putJsonString(params, "actionSrc", actionSrc);

        JsonUtils.putJsonInt(params, "srcType", srcType);
        JsonUtils.putJsonString(params, "date", TimeUtil.getDateString());
        // Integer division turns milliseconds into seconds, for example 12345 into 12.
        JsonUtils.putJsonLong(params, "timeElapsed", duration / 1000);
        JsonUtils.putJsonBoolean(params, "isLoadSuccess", isLoadSuccess);
        JsonUtils.putJsonLong(params, "jsLoadDuration", jsLoadDuration);
        JsonUtils.putJsonLong(params, "pageLoadDuration", pageLoadDuration);

        // With a null item, none of the group, channel, impid, pageid or meta keys are written.
        // srcChannelid and chnId both take item.channelId.
        if (item != null) {
            JsonUtils.putJsonString(params, "groupFromId", item.groupFromId);
            JsonUtils.putJsonString(params, "groupId", item.groupId);
            JsonUtils.putJsonString(params, "from_id", item.fromId);
            JsonUtils.putJsonString(params, "chnId", item.channelId);
            JsonUtils.putJsonString(params, "srcChannelid", item.channelId);
            JsonUtils.putJsonString(params, "impid", item.impId);
            JsonUtils.putJsonString(params, "pageid", item.pageId);
            JsonUtils.putJsonString(params, "meta", item.meta);
        }
    }


    /**
     * timeElapsed is treated as milliseconds and sent in whole seconds, for example 2999 as 2.
     */
    public void reportCloseWebView(String docid, String actionSrc, String meta, long timeElapsed, String impid) {
        JsonUtils.putJsonString(params, "docid", docid);
        JsonUtils.putJsonString(params, "actionSrc", actionSrc);
        JsonUtils.putJsonString(params, "meta", meta);
        JsonUtils.putJsonLong(params, "timeElapsed", timeElapsed / 1000);
        JsonUtils.putJsonString(params, "subType", "closeWebView");
        JsonUtils.putJsonString(params, "impid", impid);
        JsonUtils.putJsonString(params, "itemid", docid);
    }

    /**
     * This overload writes the keys "page_id" and "cType" and a generic "id", where other methods
     * use "pageid", "ctype" and "docid". The server receives these spellings as written.
     */
    public void reportCardClick(String id, String ctype, String impid, String pageid) {
        JsonUtils.putJsonString(params, "id", id);
        JsonUtils.putJsonString(params, "impid", impid);
        JsonUtils.putJsonString(params, "page_id", pageid);
        JsonUtils.putJsonString(params, "cType", ctype);
        JsonUtils.putJsonString(params, "subType", "clickCard");
    }

    /**
     * Converts the numeric card type to text, so 3 is sent as the string "3".
     */
    public void reportCardClick(String id, int ctype, String impid, String pageid) {
        reportCardClick(id, String.valueOf(ctype), impid, pageid);
    }

    /** A card click with the card's display type and log meta. */
    public void reportCardClick(String docId, String impId, int displayType, String logMeta) {
        // The arguments are reordered for the string overload: displayType becomes the card type,
        // impId the impid, and the page id is null. meta is added after that call so it sits in
        // the same record.
        reportCardClick(docId, String.valueOf(displayType), impId, (String) null);
        JsonUtils.putJsonString(params, "meta", logMeta);
    }


    /**
     * Writes no subType, so it only makes sense combined with another report call on the same
     * instance.
     */
    public void reportButtonPos(int buttonType, int pos) {
        JsonUtils.putJsonInt(params, "btype", buttonType);
        JsonUtils.putJsonInt(params, "pos", pos);
    }

    /**
     * Fields from shareInfo, and also itemid, are written only when shareInfo is non-null.
     * destination and srcType are always written.
     */
    public void reportShareDoc(String docId, ShareInfo shareInfo, int srcType, String actionSrc, String destination) {
        JsonUtils.putJsonString(params, "subType", "shareDoc");
        JsonUtils.putJsonString(params, "docid", docId);
        JsonUtils.putJsonString(params, "actionSrc", actionSrc);
        JsonUtils.putJsonString(params, "date", TimeUtil.getDateString());
        JsonUtils.putJsonInt(params, "srcType", srcType);
        JsonUtils.putJsonString(params, "destination", destination);

        if (shareInfo != null) {
            JsonUtils.putJsonString(params, "srcChannelid", shareInfo.getChannelId());
            JsonUtils.putJsonString(params, "meta", shareInfo.getMeta());
            JsonUtils.putJsonString(params, "impid", shareInfo.getImpId());
            JsonUtils.putJsonString(params, "itemid", docId);
            JsonUtils.putJsonString(params, "pageid", shareInfo.getPageId());
            JsonUtils.putJsonBoolean(params, "isFromPush", shareInfo.isFromPush());
        }
    }

    /**
     * As in reportShareDoc, itemid and the item's channel, meta, impid and pageid are written only
     * when item is non-null.
     */
    public void reportViewComment(String docId, NewsItem item, String actionSrc) {
        JsonUtils.putJsonString(params, "subType", "viewComment");
        JsonUtils.putJsonString(params, "docid", docId);
        JsonUtils.putJsonString(params, "actionSrc", actionSrc);
        JsonUtils.putJsonString(params, "date", TimeUtil.getDateString());
        if (item != null) {
            JsonUtils.putJsonString(params, "srcChannelid", item.channelId);
            JsonUtils.putJsonString(params, "meta", item.meta);
            JsonUtils.putJsonString(params, "impid", item.impId);
            JsonUtils.putJsonString(params, "itemid", docId);
            JsonUtils.putJsonString(params, "pageid", item.pageId);
        }
    }

    /**
     * Delegates with a null source document id, so the record matches a push click that has no
     * originating document.
     */
    public void reportPushDoc(String docid, PushMeta push, String showType, String channelId) {
        reportPushDocClick(docid, push, showType, channelId, null);
    }

    public void reportPushDocClick(String docid, PushMeta push, String showType, String channelId, String fromDocId) {
        JsonUtils.putJsonString(params, "subType", "clickPushDoc");
        JsonUtils.putJsonString(params, "docid", docid);
        JsonUtils.putJsonString(params, "displayType", showType);
        // The channelId argument is stored under "from_id", not under a channel key.
        JsonUtils.putJsonString(params, "from_id", channelId);
        JsonUtils.putJsonString(params, "srcDocId", fromDocId);
        // Called last so that the date, user, network and push fields are added after the
        // event-specific keys.
        addCommonParams(push);
    }

    public void reportPushCommentReply(String docid, PushMeta push, String showType, String commentId, String replyId) {
        JsonUtils.putJsonString(params, "subType", "clickPushCommentReply");
        JsonUtils.putJsonString(params, "docid", docid);
        JsonUtils.putJsonString(params, "displayType", showType);
        JsonUtils.putJsonString(params, "commentid", commentId);
        JsonUtils.putJsonString(params, "replyid", replyId);
        addCommonParams(push);
    }

    public void reportPushChannel(String channelid, PushMeta push, String channelName) {
        JsonUtils.putJsonString(params, "subType", "SubscribePushChannel");
        JsonUtils.putJsonString(params, "channelid", channelid);
        JsonUtils.putJsonString(params, "channelname", channelName);
        addCommonParams(push);
    }

    /**
     * Adds context shared by the three push reports. The user id is turned into text, so 42
     * becomes "42", and "appid" is a fixed string. PT, PID, log and rstype appear only when push
     * is non-null.
     */
    private void addCommonParams(PushMeta push) {
        JsonUtils.putJsonString(params, "date", TimeUtil.getDateString());
        UserInfo userInfo = UserManager.getInstance().getCurrentUser();
        JsonUtils.putJsonString(params, "userid", String.valueOf(userInfo.userId));
        JsonUtils.putJsonString(params, "appid", "APP_ID_PLACEHOLDER");
        // The network type is read from the application's base context at the moment the report is
        // built, not when it is sent.
        JsonUtils.putJsonString(params, "net", NetworkUtils.getNetworkType(HipuApplication.getInstance().getBaseContext()));
        if (push != null) {
            JsonUtils.putJsonString(params, "PT", push.pushType);
            JsonUtils.putJsonString(params, "PID", push.pushId);
            JsonUtils.putJsonString(params, "log", push.log);
            JsonUtils.putJsonString(params, "rstype", push.rsType);
        }
    }

    /**
     * When lastDocId or browserIds is null, or the set is empty, nothing is written and a commit
     * would send only the constructor's bucket_id.
     */
    public void reportBrowserChannel(String lastDocId, Set<String> browserIds) {
        if (lastDocId != null && browserIds != null && !browserIds.isEmpty()) {
            JsonUtils.putJsonString(params, "subType", "browser_channel");
            JsonUtils.putJsonString(params, "last_docid", lastDocId);
            // The array is sized from the set, and its order follows the set's iteration order,
            // which a HashSet does not fix.
            String[] arr = new String[browserIds.size()];
            int i = 0;
            for (String id : browserIds) {
                arr[i++] = id;
            }
            JsonUtils.putJsonStringArray(params, "view_id", arr);
        }
    }

    /**
     * Writes the user id as a number under "uid", while the push and viewDoc reports write it as
     * text under "userid".
     */
    public void reportAppInfo(String appListData) {
        JsonUtils.putJsonString(params, "subType", "appInfo");
        JsonUtils.putJsonString(params, "apps", appListData);
        long uid = UserManager.getInstance().getCurrentUser().userId;
        JsonUtils.putJsonLong(params, "uid", uid);
        String deviceId = HipuApplication.getInstance().getAppDeviceId();
        JsonUtils.putJsonString(params, "deviceid", deviceId);
    }

    /**
     * Unlike most methods, the date comes from the caller rather than TimeUtil. groupId and
     * groupFromId are read from the application instance, not from an item.
     */
    public void reportViewDoc(String date, String srcImpid, String srcDocid, JSONArray docids, String ctype, String actionSrc, String meta) {
        JsonUtils.putJsonString(params, "date", date);
        JsonUtils.putJsonString(params, "type", "click");
        JsonUtils.putJsonString(params, "actionSrc", actionSrc);
        JsonUtils.putJsonString(params, "subType", "viewDoc");
        JsonUtils.putJsonString(params, "ctype", ctype);
        JsonUtils.putJsonString(params, "meta", meta);
        JsonUtils.putJsonString(params, "groupId", HipuApplication.getInstance().groupId);
        long uid = UserManager.getInstance().getCurrentUser().userId;
        // Concatenating with "" turns the long id into text, for example 7 into "7".
        JsonUtils.putJsonString(params, "userid", "" + uid);

        JsonUtils.putJsonString(params, "srcDocid", srcDocid);
        JsonUtils.putJsonString(params, "groupFromId", HipuApplication.getInstance().groupFromId);
        JsonUtils.putJsonString(params, "srcImpid", srcImpid);
        JsonUtils.putJsonArray(params, "docids", docids);
    }

    /**
     * The server's reply is not read; a log post only needs to be delivered.
     */
    @Override
    protected void parseResponse(JSONObject jsonObject) {

    }

    @Override
    protected int writePostData(OutputStream outputStream) {
        // The JSON is URL-encoded after "log=", so characters like & or + inside values reach
        // the server intact.
        String query;
        try {
            // For example {"a":"b c"} is sent as log=%7B%22a%22%3A%22b+c%22%7D.
            query = "log=" + URLEncoder.encode(params.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so in practice this unencoded
            // form is not reached.
            query = "log=" + params.toString();
        }
        // Logs the encoded query only when the tag was loggable at class load.
        if (enabled) {
            LogUtils.logVerbose("YdLogRealtime", query);
        }

        // After URL encoding the query holds only ASCII characters, so the default charset used by
        // getBytes does not change the bytes.
        byte[] data = query.getBytes();
        // The value writeData returns is passed straight back to BaseRequest.
        return writeData(outputStream, data);
    }

    /**
     * Adds or replaces only the impid on a record built by another call.
     */
    public void reportImpid(String impid) {
        JsonUtils.putJsonString(params, "impid", impid);
    }

    /**
     * viewed and total record reading progress, for example 3 of 10 items, and duration is sent in
     * whole seconds. impid, pageid and meta come from item only when it is non-null.
     */
    public void reportDocViewed(String docid, NewsItem item, int srcType, String actionSrc, long duration, int viewed, int total) {
        JsonUtils.putJsonString(params, "subType", "clickDoc");
        JsonUtils.putJsonString(params, "docid", docid);
        JsonUtils.putJsonString(params, "itemid", docid);
        JsonUtils.putJsonString(params, "actionSrc", actionSrc);

        JsonUtils.putJsonInt(params, "srcType", srcType);
        JsonUtils.putJsonString(params, "date", TimeUtil.getDateString());
        JsonUtils.putJsonLong(params, "timeElapsed", duration / 1000);
        if (item != null) {
            JsonUtils.putJsonString(params, "impid", item.impId);
            JsonUtils.putJsonString(params, "pageid", item.pageId);
            JsonUtils.putJsonString(params, "meta", item.meta);
        }
        JsonUtils.putJsonInt(params, "viewed_num", viewed);
        JsonUtils.putJsonInt(params, "total_num", total);

    }

    /**
     * Same record as reportDocViewed, but impid, pageid and meta come from the caller, so they are
     * always written.
     */
    public void reportDocViewedWithPage(String docid, String impid, String pageid, String meta, int srcType, String actionSrc, long duration, int viewed, int total) {
        JsonUtils.putJsonString(params, "subType", "clickDoc");
        JsonUtils.putJsonString(params, "docid", docid);
        JsonUtils.putJsonString(params, "itemid", docid);
        JsonUtils.putJsonString(params, "actionSrc", actionSrc);

        JsonUtils.putJsonInt(params, "srcType", srcType);
        JsonUtils.putJsonString(params, "date", TimeUtil.getDateString());
        JsonUtils.putJsonLong(params, "timeElapsed", duration / 1000);
        JsonUtils.putJsonString(params, "impid", impid);
        JsonUtils.putJsonString(params, "pageid", pageid);
        JsonUtils.putJsonString(params, "meta", meta);
        JsonUtils.putJsonInt(params, "viewed_num", viewed);
        JsonUtils.putJsonInt(params, "total_num", total);
    }

    /**
     * timeElapsed is fixed at 0 and impid goes under "srcImpid", since this records where the
     * click came from rather than a finished view.
     */
    public void reportDocSrc(String docid, int srcType, String actionSrc, String srcDocId, String impid) {
        JsonUtils.putJsonString(params, "subType", "clickDoc");
        JsonUtils.putJsonString(params, "docid", docid);
        JsonUtils.putJsonString(params, "itemid", docid);
        JsonUtils.putJsonString(params, "actionSrc", actionSrc);

        JsonUtils.putJsonInt(params, "srcType", srcType);
        JsonUtils.putJsonString(params, "date", TimeUtil.getDateString());
        JsonUtils.putJsonLong(params, "timeElapsed", 0L);
        JsonUtils.putJsonString(params, "srcDocid", srcDocId);
        JsonUtils.putJsonString(params, "srcImpid", impid);
    }

    /**
     * Builds a docids array of {docid, pos} pairs, where pos is the list index, so the third item
     * gets pos 2. srcImpid is taken only from the first item.
     */
    public void reportViewDocList(ArrayList<DocList.DocListItem> items, NewsItem srcItem, String actionSrc) {
        JSONArray listItems = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            // With an empty list, srcImpid is never written and docids is an empty array.
            if (i == 0) {
                JsonUtils.putJsonString(params, "srcImpid", items.get(i).impId);
            }
            JSONObject item = new JSONObject();
            JsonUtils.putJsonString(item, "docid", items.get(i).docId);
            JsonUtils.putJsonInt(item, "pos", i);
            try {
                // A failure to store one entry is printed and skipped, so the remaining items are
                // still added.
                listItems.put(i, item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JsonUtils.putJsonString(params, "subType", "viewDoc");
        JsonUtils.putJsonArray(params, "docids", listItems);
        JsonUtils.putJsonString(params, "actionSrc", actionSrc);
        JsonUtils.putJsonString(params, "date", TimeUtil.getDateString());
        // srcItem is dereferenced without a null check.
        JsonUtils.putJsonString(params, "srcDocid", srcItem.docId);


        long uid = UserManager.getInstance().getCurrentUser().userId;
        // The uid is written as text under "uid", together with an appid constant that differs
        // from the one addCommonParams writes.
        JsonUtils.putJsonString(params, "uid", "" + uid);
        JsonUtils.putJsonString(params, "appid", "APP_ID_PLACEHOLDER_2");
    }

    /**
     * item is dereferenced for docid, itemid, srcImpid and meta, so it must be non-null. srcDocId
     * is the document the click came from.
     */
    public void reportDocClickSrc(String srcDocId, NewsItem item, int srcType, String actionSrc, String ctype) {
        JsonUtils.putJsonString(params, "subType", "clickDoc");
        JsonUtils.putJsonString(params, "docid", item.docId);
        JsonUtils.putJsonString(params, "itemid", item.docId);
        JsonUtils.putJsonString(params, "srcDocid", srcDocId);
        JsonUtils.putJsonString(params, "ctype", ctype);

        JsonUtils.putJsonString(params, "actionSrc", actionSrc);

        JsonUtils.putJsonInt(params, "srcType", srcType);
        JsonUtils.putJsonString(params, "date", TimeUtil.getDateString());
        JsonUtils.putJsonString(params, "srcImpid", item.impId);
        JsonUtils.putJsonString(params, "meta", item.meta);
    }

    /**
     * docid is written first, so a "docid" key inside deep overwrites it when appendDeepParams
     * copies the keys.
     */
    public void reportOpenByDeep(String docId, JSONObject deep) {
        try {
            params.put("docid", docId);
            appendDeepParams(deep);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every non-empty key of deep into params, replacing any field of the same name. With a
     * null deep only subType is set.
     */
    public void appendDeepParams(JSONObject deep) {
        try {
            if (deep != null) {
                Iterator<String> keys = deep.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!TextUtils.isEmpty(key)) {
                        params.put(key, deep.get(key));
                    }
                }
            }
            // Set after the copy, so any subType carried in deep is always replaced by
            // "openByDeep".
            params.put("subType", "openByDeep");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Discards everything written so far and starts a fresh record with deep nested under
     * "deep_data". bucket_id is written again because the new object no longer holds it, and
     * isNewUser is always true here.
     */
    public void resetWithDeepLink(JSONObject deep) {
        try {
            params = new JSONObject();
            params.put("deep_data", deep);
            params.put("bucket_id", ExperimentConfig.getInstance().getBucketId());
            params.put("isNewUser", true);
            params.put("subType", "OpenByDeepLink");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Also starts a fresh record. Here deep_data is a plain string, and unlike resetWithDeepLink
     * no bucket_id is written.
     */
    public void resetWithApkMeta(String apkmeta) {
        try {
            params = new JSONObject();
            UserInfo info = UserManager.getInstance().getCurrentUser();
            long currentTime=System.currentTimeMillis();
            // a user counts as new if registered within the last ten seconds
            boolean isNew = info == null ? false : (currentTime-UserInfo.registerTime)<=10*1000?true:false;
            params.put("deep_data", apkmeta);
            params.put("isNewUser", isNew);
            params.put("subType", "OpenByApkMeta");
            params.put("date",TimeUtil.getDateString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /** A video play record: reportVideoPlay with the page id last. */
    public void setPlayInfo(String docid, String channelId, String impId, String meta, int timeElapsed, int duration, String pageId) {
        // The int timing values widen to long, and pageId and impId are passed in the order
        // reportVideoPlay expects.
        reportVideoPlay(docid, channelId, pageId, meta, timeElapsed, duration, impId);
    }

    /**
     * indexOfTotal and total go under viewed_num and total_num, matching the document view
     * reports. startTime is written as given, without scaling.
     */
    public void setPictureViewInfo(String impid, String channelId, String docid, String docType, int progress, String method, long startTime, int indexOfTotal, int total) {
        JsonUtils.putJsonString(params, "subType", "viewPicture");
        JsonUtils.putJsonString(params, "impid", impid);
        JsonUtils.putJsonString(params, "srcChannelid", channelId);
        JsonUtils.putJsonString(params, "docid", docid);
        JsonUtils.putJsonString(params, "itemid", docid);
        JsonUtils.putJsonString(params, "ctype", docType);
        JsonUtils.putJsonInt(params, "progress", progress);
        JsonUtils.putJsonString(params, "method", method);
        JsonUtils.putJsonLong(params, "startTime", startTime);
        JsonUtils.putJsonInt(params, "viewed_num", indexOfTotal);
        JsonUtils.putJsonInt(params, "total_num", total);
        JsonUtils.putJsonString(params, "date", TimeUtil.getDateString());
    }

    /** A push channel was subscribed from its landing page. */
    public void setPushSubscribeInfo(String channelId, String pushId, String channelName) {
        // The keys "pushid" and "channelName" differ in spelling from the "PID" and "channelname"
        // written by reportPushChannel.
        JsonUtils.putJsonString(params, "subType", "pushSubscribe");
        JsonUtils.putJsonString(params, "channelid", channelId);
        JsonUtils.putJsonString(params, "pushid", pushId);
        JsonUtils.putJsonString(params, "channelName", channelName);
        JsonUtils.putJsonString(params, "date", TimeUtil.getDateString());
    }

    /** Sends the record in the background. */
    public void commit() {
        // params is serialized only when writePostData runs during the dispatched request, so
        // every report call belongs before commit.
        dispatch();
    }
}
