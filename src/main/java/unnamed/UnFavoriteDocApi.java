/*
 * Builds an "interact/unlike-news" request from the parameters the setters add.
 * parseResponseContent reads "like" into likeCount and, when a "result" array comes back, fills
 * favoriteIds and likeCounts side by side from each entry's "docid" and "like".
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes a doc from the favorites, by its doc id or by a list of favorite ids; the reply gives
 * the doc's like count (one per favorite id when removing by favorite ids).
 */
public class UnFavoriteDocApi extends BaseApi {
    private int likeCount;
    private List<String> favoriteIds;
    private List<Integer> likeCounts;

    public UnFavoriteDocApi(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("interact/unlike-news");
        mApiName = "unlike-news";
    }

    public void setDocId(String docId) {
        mApiRequest.addParam("docid", docId);
    }

    public void setFavoriteIds(List<String> ids) {
        // The ids are joined with commas, e.g. ["a", "b"] becomes "a,b".
        mApiRequest.addParam("favorite_ids", android.text.TextUtils.join(",", ids));
    }

    public void setPageId(String pageId) {
        // A null page id leaves the parameter out of the request.
        if (pageId != null) {
            mApiRequest.addParam("page_id", pageId);
        }
    }

    @Override
    public void parseResponseContent(JSONObject response) {
        likeCount = response.optInt("like");
        JSONArray results = response.optJSONArray("result");
        // With no "result" array the two lists are not rebuilt, so the getters return null if
        // nothing was parsed before.
        if (results == null) {
            return;
        }
        favoriteIds = new ArrayList<>();
        likeCounts = new ArrayList<>();
        for (int i = 0; i < results.length(); i++) {
            JSONObject item = results.optJSONObject(i);
            // A non-object entry is skipped in both lists, which keeps index i of favoriteIds and
            // likeCounts on the same entry.
            if (item != null) {
                favoriteIds.add(item.optString("docid"));
                likeCounts.add(item.optInt("like"));
            }
        }
    }

    public int getLikeCount() {
        return likeCount;
    }

    public List<String> getFavoriteIds() {
        return favoriteIds;
    }

    public List<Integer> getLikeCounts() {
        return likeCounts;
    }
}
