/*
 * Runs the request for one page of a channel's list. Callers add parameters through putParam, put
 * or putIntParam, all of which go to addParam, and set the path with setUrl before the task runs.
 * parseResponseContent replaces the empty default response with the parsed FetchNewsListResponse
 * and reads the real-estate switch, subscription flag and two offsets from the same JSON. Getters
 * read either the parsed response or those fields.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches one page of a channel's news list; besides the cards it keeps what the reply says about
 * the channel (name, type, header images, the location or real estate it switched to, whether the
 * user subscribed) and the daily channel's two paging offsets.
 */
public class ChannelNewsListTask extends NewsListTask implements CardList<Card> {
    /**
     * Starts as an empty card list so the getters return defaults instead of failing before a
     * reply arrives or when the reply JSON is null.
     */
    private FetchNewsListResponse response = new FetchNewsListResponse(new ArrayList<Card>(), false);
    private String switchRealEstateName;
    private String switchRealEstateFromId;
    private boolean subscribed;
    private int subscribedCstart;
    private int recommendCstart;

    public ChannelNewsListTask(TaskListener listener) {
        super(listener);
    }

    public void putParam(String key, String value) {
        addParam(key, value);
    }

    public void put(String key, String value) {
        addParam(key, value);
    }

    public void putIntParam(String key, int value) {
        // The int is sent as its decimal string, so 20 becomes "20".
        addParam(key, String.valueOf(value));
    }

    public void setUrl(String url) {
        setApiPath(url);
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        // The base parse runs first, even for null JSON. A null reply then returns early, keeping
        // the previous response and fields.
        super.parseResponseContent(json);
        if (json == null) {
            return;
        }
        response = new FetchNewsListParser().parse(json);
        // optString without a fallback gives "" for a missing key, not null. optBoolean gives
        // false and optInt gives 0 when a key is missing or cannot be converted.
        switchRealEstateName = json.optString("switch_real_estate_name");
        switchRealEstateFromId = json.optString("switch_real_estate_fromid");
        subscribed = json.optBoolean("has_subscribed");
        subscribedCstart = json.optInt("subscribed_cstart");
        recommendCstart = json.optInt("recommend_cstart");
    }

    public String getName() {
        return response.name;
    }

    /**
     * getName and getChannelName read two different response fields, while getType and
     * getChannelType both read response.type.
     */
    public String getChannelName() {
        return response.channelName;
    }

    public String getType() {
        return response.type;
    }

    public String getChannelType() {
        return response.type;
    }

    public String getImage() {
        return response.image;
    }

    public String getWemediaHeaderBgImg() {
        return response.wemediaHeaderBgImg;
    }

    public String getWemediaHeaderBgColor() {
        return response.wemediaHeaderBgColor;
    }

    public int getDisableSubscribe() {
        return response.disableSubscribe;
    }

    public String getSwitchedLocation() {
        return response.switchedLocation;
    }

    public String getSwitchedFromId() {
        return response.switchedFromId;
    }

    public String getSwitchedFomId() {
        return response.switchedFromId;
    }

    public String getChannelInfoName() {
        return response.channelInfoName;
    }

    public String getChannelInfoId() {
        return response.channelInfoId;
    }

    public JSONObject getChannelData() {
        return response.channelData;
    }

    public JSONObject getChannelExtra() {
        return response.extra;
    }

    public String getSwitchRealEstateName() {
        return switchRealEstateName;
    }

    public String getSwitchRealEstateFromId() {
        return switchRealEstateFromId;
    }

    public boolean hasSubscribed() {
        return subscribed;
    }

    public int getSubscribedCstart() {
        return subscribedCstart;
    }

    public int getRecommendCstart() {
        return recommendCstart;
    }
}
