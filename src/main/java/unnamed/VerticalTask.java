/*
 * Requests one page of a vertical's news cards. fetch fills the request parameters and
 * parseResponseContent reads the reply. The list interface then reports the cards, whether more
 * follow and the next offset, from the fields that parsing fills.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ComplexCardParseHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.INewsListApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a page of a vertical's news list (cards start..end of the vertical in its group). The
 * reply gives the cards, whether more follow and the offset of the next page (-1 when none).
 */
public class VerticalTask extends BaseApiTask implements INewsListApi<Card> {
    private final List<Card> cards = new ArrayList<>();
    private boolean hasMore;
    private int offset = -1;

    public VerticalTask(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("channel/vertical-news-list");
        mApiName = "vertical-news-list";
    }

    public void fetch(String groupFromId, String template, String verticalId, int start, int end, boolean tryIntercept) {
        mApiRequest.addParam("group_fromid", groupFromId);
        mApiRequest.addParam("template", template);
        mApiRequest.addParam("vertical_id", verticalId);
        // The card range goes in as numbers through put, while the other values go through
        // addParam as strings.
        mApiRequest.put("cstart", start);
        mApiRequest.put("cend", end);
        // Sent as the text "true" or "false".
        mApiRequest.addParam("try_intercept", String.valueOf(tryIntercept));
    }

    @Override
    public void parseResponseContent(JSONObject data) {
        // With no data, hasMore stays false and offset stays -1, so callers see a last, empty
        // page.
        if (data == null) {
            return;
        }
        hasMore = data.optBoolean("has_more", false);
        // A reply with has_more true and offset 20 makes hasMore true and getOffset 20. A missing
        // offset gives -1.
        offset = data.optInt("offset", -1);
        JSONArray array = data.optJSONArray("result");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Cards the helper cannot build are skipped, so the count may be below the array
                // length.
                Card card = ComplexCardParseHelper.createFrom(array.optJSONObject(i));
                if (card != null) {
                    cards.add(card);
                }
            }
        }
    }

    @Override
    public BaseApiTask getBaseApiTask() {
        return this;
    }

    @Override
    public int getChannelRefreshType() {
        return 0;
    }

    @Override
    public int getRefreshCount() {
        return cards.size();
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public List<Card> getResultList() {
        return cards;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
