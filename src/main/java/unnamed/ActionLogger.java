package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The real-time log record that the screens fill with one report (push open, card click, content
 * view...) and then send: a RealtimeLog with the report names the screens use.
 */
public class ActionLogger extends RealtimeLog {

    public ActionLogger(RequestCallback requestCallback) {
        super(requestCallback);
    }

    /** Card click where the card type is a number. */
    public void reportCardClick(String id, int ctype, String impid, String pageid) {
        reportCardClick(id, String.valueOf(ctype), impid, pageid);
    }

    public void reportContentView(String docId, NewsItem item, int srcType, String actionSrc, long duration,
            boolean isLoadSuccess, long jsLoadDuration, long pageLoadDuration, JSONObject deepData) {
        reportDocOpen(docId, item, srcType, actionSrc, duration, isLoadSuccess, jsLoadDuration, pageLoadDuration, deepData);
    }

    public void reportRelatedClick(String srcDocId, NewsItem item, int srcType, String actionSrc, String ctype) {
        reportDocClickSrc(srcDocId, item, srcType, actionSrc, ctype);
    }

    /** Where an ad was shown in the page: its show type and position. */
    public void reportPosition(int showType, int index) {
        reportButtonPos(showType, index);
    }

    public void setImpId(String impId) {
        reportImpid(impId);
    }

    /** Starts a new record for an app opened from a shared link; the match data goes as deep_data. */
    public void resetWithDeepShare(JSONObject feedback) {
        try {
            params = new JSONObject();
            params.put("deep_data", feedback);
            params.put("subType", "OpenByDeepShare");
            params.put("date", TimeUtil.getDateString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Starts a new record for an app opened with meta info (the apk meta). */
    public void resetWithMetaInfo(String metaInfo) {
        resetWithApkMeta(metaInfo);
    }

    /** Sends the record in the background. */
    public void flush() {
        dispatch();
    }
}
