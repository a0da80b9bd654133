package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * Fetches a page of the popular (home) channel: the group's list, or the channel's own api path
 * when it has one; the reply may ask the list to scroll to a position.
 */
public class PopularNewsTask extends NewsListTask implements ListResult<Card>, LoadMoreEvent {
    private int forceScrollPosition = -1;
    private int start;

    public PopularNewsTask(TaskListener listener) {
        super(listener);
        setApiPath("channel/news-list-for-group");
        mApiName = "popular_news_list";
    }

    @Override
    public void addParam(String key, String value) {
        super.addParam(key, value);
        if ("cstart".equals(key)) {
            start = Integer.parseInt(value);
        }
    }

    /**
     * Where cards added for this page go: after the page's cards on a refresh (the page starts the
     * list), at the page's start (after the cards held before) on a load-more.
     */
    @Override
    public int getEndPosition() {
        return start == 0 ? getResultList().size() : start;
    }

    public void addIntParam(String key, int value) {
        addParam(key, String.valueOf(value));
    }

    public void setApiUrl(String apiUrl) {
        if (!TextUtils.isEmpty(apiUrl)) {
            setApiPath(apiUrl);
        }
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        super.parseResponseContent(json);
        if (json != null) {
            forceScrollPosition = json.optInt("force_scroll_position", -1);
        }
    }

    /** The position the list should scroll to, -1 for none. */
    public int getForceScrollPosition() {
        return forceScrollPosition;
    }
}
