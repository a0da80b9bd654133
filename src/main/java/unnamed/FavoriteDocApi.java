/*
 * Sends one favourite request built from a card plus context parameters, then keeps the reply's
 * like count, favourite id and tag list for the getters to return after the call finishes.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.favorite.content.Tag;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a document to the user's favourites ("interact/like-news"). The reply gives the new like
 * count, the favourite record's id and the user's favourite tags.
 */
public class FavoriteDocApi extends BaseApi {
    private int likeCount;
    private String favoriteId;
    private List<Tag> tags;

    public FavoriteDocApi(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("interact/like-news");
        mApiName = "like-news";
    }

    public void setParams(Card card, String channelId, int dataType, boolean inContent, String topicId,
                          int titleSn, String pageId) {
        // card.id is sent as both docid and itemid; card must not be null, since its fields are
        // read directly.
        mApiRequest.addParam("docid", card.id);
        mApiRequest.addParam("itemid", card.id);
        // Optional values (channel, topic, log_meta, impid, page) are left out when null instead
        // of sent as empty strings.
        if (channelId != null) {
            mApiRequest.addParam("channel_id", channelId);
        }
        mApiRequest.addParam("data_type", String.valueOf(dataType));
        mApiRequest.addParam("in_content", String.valueOf(inContent));
        if (topicId != null) {
            mApiRequest.addParam("topic_id", topicId);
        }
        if (card.log_meta != null) {
            mApiRequest.addParam("log_meta", card.log_meta);
        }
        if (card.impId != null) {
            mApiRequest.addParam("impid", card.impId);
        }
        mApiRequest.addParam("title_sn", String.valueOf(titleSn));
        if (pageId != null) {
            mApiRequest.addParam("page_id", pageId);
        }
    }

    @Override
    public void parseResponseContent(JSONObject response) {
        // optInt and optString fall back to 0 and "" when the reply lacks a key, so getLikeCount()
        // and getFavoriteId() never see a parse error.
        likeCount = response.optInt("like");
        favoriteId = response.optString("favorite_id");
        JSONArray array = response.optJSONArray("tags");
        // Without a "tags" array, tags stays null, which is the same as before any reply; entries
        // that are not objects are skipped.
        if (array != null) {
            tags = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    // Tag takes the name first and then the id.
                    tags.add(new Tag(item.optString("name"), item.optString("id")));
                }
            }
        }
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    /** The user's favourite tags sent with the reply, or null. */
    public List<Tag> getResponseExtra() {
        return tags;
    }
}
