package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ComplexCardParseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fetches the content of docs ("contents/content" with their ids): the reply's "documents" become
 * cards, with the experiment buckets and the bucket report the server sends along.
 */
public class DocFetchTask extends ApiTask {
    /** The server's code for a doc that was taken down. */
    public static final int ERROR_DOC_UNAVAILABLE = 33;

    protected String[] docIds;
    private final List<Card> cards = new ArrayList<>();
    private final Map<String, String> buckets = new HashMap<>();
    private String bucketReturn;

    public DocFetchTask(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("contents/content");
        mApiName = "doc-content";
    }

    public void setDocId(String docId) {
        docIds = new String[]{docId};
        mApiRequest.addParam("docid", docId);
    }

    public String[] getDocIds() {
        return docIds;
    }

    /** Sends the request to the internal test server instead of the public one. */
    public void useInternalTestServer() {
        mApiRequest.setUrl("http://" + AppConfig.fixedServer + ":18001/Website/contents/content");
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONArray documents = json.optJSONArray("documents");
        for (int i = 0; documents != null && i < documents.length(); i++) {
            Card card = ComplexCardParseHelper.createFrom(documents.optJSONObject(i));
            if (card != null) {
                cards.add(card);
            }
        }
        JSONObject bucketJson = json.optJSONObject("buckets");
        if (bucketJson != null) {
            for (Iterator<String> keys = bucketJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                buckets.put(key, bucketJson.optString(key));
            }
        }
        bucketReturn = json.optString("bucket_return", null);
    }

    public List<Card> getCards() {
        return cards;
    }

    public Map<String, String> getBuckets() {
        return buckets;
    }

    public String getBucketReturn() {
        return bucketReturn;
    }
}
