package unnamed;

import com.wellatro.news.data.card.News;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A document's content as cached in the database: its full JSON, whether it was saved for offline
 * reading, and when it was saved.
 */
public class DocContent {
    public final String docId;
    public final String content;
    public final boolean isOffline;
    public final long timestamp;

    public DocContent(String docId, String content, boolean isOffline, long timestamp) {
        this.docId = docId;
        this.content = content;
        this.isOffline = isOffline;
        this.timestamp = timestamp;
    }

    /** The document parsed from the cached JSON, or null when it does not parse. */
    public News getNews() {
        try {
            return News.fromJSON(new JSONObject(content));
        } catch (JSONException e) {
            return null;
        }
    }
}
