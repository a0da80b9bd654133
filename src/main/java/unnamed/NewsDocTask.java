/*
 * Builds a "contents/content" API request for one document and turns the reply's "documents" array
 * into cards through ComplexCardParseHelper. The caller sets the doc id before the task runs and
 * reads getCards after the response is parsed.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ComplexCardParseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the content of one doc ("contents/content" with its doc id); the reply's "documents" are
 * kept as cards (unknown types are skipped).
 */
public class NewsDocTask extends ApiTask {
    private final List<Card> cards = new ArrayList<>();

    public NewsDocTask(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("contents/content");
        mApiName = "doc-content";
    }

    public void setDocId(String docId) {
        mApiRequest.addParam("docid", docId);
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        JSONArray documents = json == null ? null : json.optJSONArray("documents");
        // A null reply or a missing array adds nothing. Parser results that come back null, such
        // as unknown types, are skipped.
        for (int i = 0; documents != null && i < documents.length(); i++) {
            Card card = ComplexCardParseHelper.createFrom(documents.optJSONObject(i));
            if (card != null) {
                cards.add(card);
            }
        }
    }

    public List<Card> getCards() {
        return cards;
    }
}
