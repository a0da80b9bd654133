package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One push as the push channels deliver it (a JSON object): its type ("news", "topic", "h5",
 * "comment_reply", "ping", "debug" ...), target, texts and how to show it.
 */
public class PushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Extra description of the push; type is a numeric string of the push kind. */
    public static class Info implements Serializable {
        private static final long serialVersionUID = 1L;
        public String type;
    }

    /** The "payload" object; kind tells what the push opens. */
    public static class Payload implements Serializable {
        private static final long serialVersionUID = 1L;
        public String kind;
    }

    public String id;
    public String type;
    public String target;
    public String docId;
    public String title;
    public String summary;
    public String content;
    public String imageUrl;
    public String channelName;
    public String commentId;
    public String replyId;
    public int style;
    public boolean sound;
    public int pushSource;
    public boolean foreground;
    public PushMeta meta;
    public Info info;
    public Payload payload = new Payload();

    /** The message, or null when the JSON has no type. */
    public static PushMessage parse(JSONObject json) {
        if (json == null || json.optString("type", "").isEmpty()) {
            return null;
        }
        PushMessage m = new PushMessage();
        m.type = json.optString("type");
        m.id = json.optString("rid", json.optString("id", null));
        m.target = json.optString("target", m.id);
        m.docId = json.optString("docid", m.target);
        m.title = json.optString("title", null);
        m.summary = json.optString("summary", json.optString("desc", null));
        m.content = json.optString("content", m.summary);
        m.imageUrl = json.optString("image", null);
        m.channelName = json.optString("channel_name", null);
        m.commentId = json.optString("comment_id", null);
        m.replyId = json.optString("reply_id", null);
        m.style = json.optInt("style", 0);
        m.sound = json.optBoolean("sound", false);
        m.foreground = json.optBoolean("foreground", false);
        JSONObject payload = json.optJSONObject("payload");
        if (payload != null) {
            m.payload.kind = payload.optString("kind", null);
        }
        JSONObject info = json.optJSONObject("info");
        if (info != null) {
            m.info = new Info();
            m.info.type = info.optString("type", null);
        }
        m.meta = PushMeta.fromJson(json);
        return m;
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public String toString() {
        return "PushMessage{type=" + type + ", id=" + id + ", title=" + title + "}";
    }
}
