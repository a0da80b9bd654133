package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * What a push carried that the opened page reports back with its actions (PT, PID, log, rstype),
 * and where it points (doc, channel). Travels in intents as the "push_meta" extra.
 */
public class PushMeta extends com.wellatro.news.data.message.PushMeta implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String type;
    public String pushType;
    public String pushId;
    public String pid;
    public String log;
    public String logInfo;
    public String rsType;
    public String docId;
    public String channelId;
    public String channel;
    public String msgId;
    public long timestamp;
    public String extra;
    public String sourceTag;
    public int sourceType;
    /** The push's own meta and message texts; the push is passed on only when they are set. */
    public String meta;
    public String message;

    /** Reads the meta from a push's payload object (or the push itself when it has none). */
    public static PushMeta fromJson(JSONObject json) {
        PushMeta meta = new PushMeta();
        if (json == null) {
            return meta;
        }
        JSONObject payload = json.optJSONObject("payload");
        if (payload == null) {
            payload = json;
        }
        meta.pushType = payload.optString("PT", null);
        meta.pushId = payload.optString("PID", null);
        meta.pid = meta.pushId;
        meta.log = payload.optString("log", null);
        meta.logInfo = meta.log;
        meta.rsType = payload.optString("rstype", null);
        meta.extra = payload.optString("extra", null);
        meta.docId = payload.optString("docid", null);
        meta.channelId = payload.optString("channel_id", null);
        meta.sourceTag = payload.optString("source_tag", null);
        meta.meta = payload.optString("meta", null);
        meta.message = json.optString("message", null);
        meta.msgId = json.optString("msg_id", null);
        meta.type = json.optString("type", null);
        meta.timestamp = json.optLong("timestamp", System.currentTimeMillis());
        return meta;
    }
}
