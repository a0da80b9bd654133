/*
 * Fetches the user's followed media channels from "group/get-user-channels" and turns the
 * response's "channels" array into WeMediaCard entries in wemediaList. The list is reported as one
 * page only: offset 0, no further pages, and a refresh count equal to the number of parsed cards.
 * setUtk must run before dispatch so the request carries its query parameters.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.WeMediaCard;
import com.wellatro.news.ui.newslist.newstructure.common.data.INewsListApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.BaseApiTask;
import unnamed.TaskListener;

public class FollowedWemediaListApi extends BaseApiTask implements INewsListApi<Card> {
    /**
     * Filled only by parseResponseContent and never cleared here, so parsing a second response on
     * the same instance appends to the first.
     */
    public List<Card> wemediaList = new ArrayList<>();

    public FollowedWemediaListApi(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("group/get-user-channels");
        mApiName = "get-user-channels";
    }

    @Override
    public int getChannelRefreshType() {
        // 0 for every call; this API has no refresh type of its own.
        return 0;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public int getRefreshCount() {
        return wemediaList.size();
    }

    @Override
    public List<Card> getResultList() {
        return wemediaList;
    }

    /**
     * A parse error is swallowed, so the cards added before the bad entry stay in wemediaList. If
     * "channels" is absent, optJSONArray gives null and no cards are added.
     */
    @Override
    public void parseResponseContent(JSONObject content) {
        try {
            JSONObject data = content;
            JSONArray channelsArray = data.optJSONArray("channels");
            for(int i = 0; channelsArray != null && i < channelsArray.length(); i++) {
                JSONObject channelJSON = channelsArray.getJSONObject(i);
                WeMediaCard channel = WeMediaCard.fromJson(channelJSON);
                // Entries that WeMediaCard.fromJson rejects are skipped, so getRefreshCount can be
                // lower than the array length.
                if (channel != null) {
                    wemediaList.add(channel);
                }
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Besides utk, this sets the fixed type, group_id and direct parameters that the channel list
     * request needs each time.
     */
    public void setUtk(String utk) {
        mApiRequest.put("utk", utk);
        mApiRequest.put("type", "media");
        mApiRequest.put("group_id", "g181");
        mApiRequest.put("direct", 1);
    }

    @Override
    public BaseApiTask getBaseApiTask() {
        return this;
    }
}
