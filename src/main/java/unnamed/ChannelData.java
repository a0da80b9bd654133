/*
 * Parses a channel entry, including the first of its documents, from JSON and converts it into a
 * ChannelItem. Fields read with optString default to an empty string, except fromId, which stays
 * null when absent.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelData {
    /**
     * Stays -1 when the entry has no "docs" array; with docs, a missing "dtype" gives 0.
     */
    public int docType = -1;
    public String docTitle;
    public String id;
    public String fromId;
    public int mediaType = 0;
    public String name;
    public String image;
    public String bookCount;
    public String docId;
    public String summary;
    public boolean selected = false;
    public boolean sticky = false;
    public String type;

    public ChannelItem toChannel() {
        ChannelItem channelItem = new ChannelItem();
        channelItem.id = this.id;
        channelItem.name = this.name;
        channelItem.image = this.image;
        channelItem.bookCount = this.bookCount;
        channelItem.type = this.type;
        channelItem.summary = this.summary;
        // An absent or empty fromId falls back to the channel id.
        channelItem.fromId = TextUtils.isEmpty(this.fromId) ? this.id : this.fromId;
        return channelItem;
    }

    public static ChannelData parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        ChannelData channel = new ChannelData();
        channel.id = obj.optString("id");
        channel.fromId = obj.optString("fromId", null);
        channel.name = obj.optString("name");
        channel.image = obj.optString("image");
        channel.bookCount = obj.optString("bookcount");
        channel.type = obj.optString("type");
        channel.summary = obj.optString("summary");
        channel.sticky = obj.optBoolean("sticky");
        JSONArray docsJSONArray = obj.optJSONArray("docs");
        if (docsJSONArray != null) {
            // Only the first document is read; an empty docs array or a non-object first entry
            // makes the whole parse return null.
            JSONObject doc = docsJSONArray.optJSONObject(0);
            if (doc == null) return null;
            channel.docId = doc.optString("docid");
            channel.docTitle = doc.optString("title");
            channel.docType = doc.optInt("dtype");
            channel.mediaType = doc.optInt("mtype");
        }
        return channel;
    }
}
