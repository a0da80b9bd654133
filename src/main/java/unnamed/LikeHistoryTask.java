/*
 * Sends a like-history request for a page range, turns the reply's "result" array into news cards
 * and exposes them through the news-list interface. The page start serves as the offset and the
 * parsed card count as the refresh count. Only setRange puts the range parameters on the request.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a page of the docs the user liked: {@code count} docs from position {@code start}.
 */
public class LikeHistoryTask extends BaseApiTask
        implements com.wellatro.news.ui.newslist.newstructure.common.data.INewsListApi<Card> {
    private final List<Card> cards = new ArrayList<>();
    private boolean hasMore;
    private int start;

    public LikeHistoryTask(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("user/like-history");
        mApiName = "like-history";
    }

    /**
     * cend is start plus count: setRange(20, 10) sends cstart 20 and cend 30, and getOffset then
     * returns 20.
     */
    public void setRange(int start, int count) {
        this.start = start;
        mApiRequest.put("cstart", start);
        mApiRequest.put("cend", start + count);
    }

    public List<Card> getResultList() {
        return cards;
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void parseResponseContent(JSONObject data) {
        JSONArray result = data == null ? null : data.optJSONArray("result");
        // A null reply or a missing "result" array leaves the card list empty. Entries that are
        // not objects, or that News.fromJSON turns into null, are skipped.
        for (int i = 0; result != null && i < result.length(); i++) {
            JSONObject item = result.optJSONObject(i);
            Card card = item == null ? null : News.fromJSON(item);
            if (card != null) {
                cards.add(card);
            }
        }
        // When "has_more" is absent, more pages are assumed only if at least one card was parsed.
        // cards is never cleared, so that count covers every parse this task has done. A null
        // reply gives false.
        hasMore = data != null && data.optBoolean("has_more", !cards.isEmpty());
    }

    @Override
    public ApiTask getBaseApiTask() {
        return this;
    }

    /** A like-history page is never a channel refresh (0). */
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
        return start;
    }
}
