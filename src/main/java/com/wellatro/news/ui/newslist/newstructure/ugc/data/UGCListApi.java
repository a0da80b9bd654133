/*
 * Builds the request for one page of the user-generated joke list and turns its JSON reply into
 * cards for the news-list pipeline. A first-page request and a load-more request use the same
 * endpoint, and only load-more adds last_id. After the task runs, parseResponseContent fills
 * mJokeCards and records the load_more flag and the last card's id, which the caller reads through
 * getResultList, hasMore and getCurrentID to request the next page.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.news.ui.newslist.newstructure.common.data.INewsListApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.BaseApiTask;
import unnamed.TaskListener;

public class UGCListApi extends BaseApiTask implements INewsListApi<Card> {
    /**
     * Cards parsed from the response; getRefreshCount and getResultList both read this list, and
     * getResultList returns it directly, not a copy.
     */
    private final ArrayList<Card> mJokeCards = new ArrayList<>();
    private boolean isLoadMore;
    /**
     * Id of the last parsed card, used as the cursor for the next page; it stays null until a
     * response yields at least one card.
     */
    private String currentID;

    public UGCListApi(TaskListener listener) {
        this(listener, null, false);
    }

    /**
     * When isLoadMore is false, lastDocId is ignored and no last_id is sent.
     */
    public UGCListApi(TaskListener listener, String lastDocId, boolean isLoadMore) {
        super(listener);
        if (isLoadMore) {
            mApiRequest = new ApiRequest("ugc/news-list");
            mApiRequest.put("last_id", lastDocId);
            mApiName = "ugc_duanzi";
        } else {
            mApiRequest = new ApiRequest("ugc/news-list");
            mApiName = "ugc_duanzi";
        }
    }

    public String getCurrentID() {
        return currentID;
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
        return mJokeCards.size();
    }

    @Override
    public int getOffset() {
        return -1;
    }

    @Override
    public List<Card> getResultList() {
        return mJokeCards;
    }

    @Override
    public boolean hasMore() {
        return isLoadMore;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    @Override
    public void parseResponseContent(JSONObject data) {
        if (null == data) {
            return;
        }

        // A missing load_more counts as no further pages.
        isLoadMore = data.optBoolean("load_more", false);
        final JSONArray cardList = data.optJSONArray("result");
        // optJSONArray returns null when "result" is absent; the loop then adds no cards.
        for (int i = 0; cardList != null && i < cardList.length(); ++i) {
            try {
                UgcJokeCard card = UgcJokeCard.fromJSON(cardList.getJSONObject(i));
                if (card != null) {
                    mJokeCards.add(card);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The cast holds because only UgcJokeCard instances are added above; with three cards
        // parsed, the cursor becomes the third card's mUgcId.
        if (mJokeCards != null && !mJokeCards.isEmpty()) {
            int lastIndex = mJokeCards.size() - 1;
            currentID = ((UgcJokeCard) mJokeCards.get(lastIndex)).mUgcId;
        }
    }
}
