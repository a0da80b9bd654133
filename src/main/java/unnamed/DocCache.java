package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A document stored for offline reading: its full JSON (extended: the content was stored in full),
 * read back as an item, as an article for the article page, or as its body and extra info.
 */
public class DocCache {
    public final String docId;
    public final String json;
    public final boolean extended;
    public String body;
    public String extraInfo;
    private JSONObject object;

    public DocCache(String docId, String json, boolean extended) {
        this.docId = docId;
        this.json = json;
        this.extended = extended;
        try {
            object = new JSONObject(json);
            body = object.optString("content", null);
            extraInfo = object.optString("extra_info", null);
        } catch (JSONException e) {
            object = null;
        }
    }

    public NewsItem2 getItem() {
        if (object == null) {
            return null;
        }
        NewsItem2 item = NewsItem2.fromJson(object);
        if (item != null) {
            item.extend1 = extended;
        }
        return item;
    }

    /** The stored document as an article, its body loaded; null when the JSON is unreadable. */
    public AdNewsItem toAdNewsItem() {
        if (object == null) {
            return null;
        }
        AdNewsItem item = new AdNewsItem();
        NewsItem.parseCommon(item, object);
        item.docId = docId;
        item.docid = docId;
        item.body = body;
        item.content = body;
        item.summary = object.optString("summary", null);
        item.sourceName = object.optString("source", null);
        item.jsonData = json;
        item.setLoaded(body != null);
        item.setExisting(true);
        return item;
    }
}
