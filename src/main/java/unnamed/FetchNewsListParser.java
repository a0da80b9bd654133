/*
 * Builds one FetchNewsListResponse from one JSON reply in a single pass. The cards are parsed
 * first because the has_more default depends on how many survived, and then the channel fields are
 * copied as they stand.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ComplexCardParseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a reply of the channel news list api: the cards of "result" (items of unknown type are
 * skipped), "has_more" (true when missing and cards came back) and the channel's own fields.
 */
public class FetchNewsListParser {

    public FetchNewsListResponse parse(JSONObject json) {
        List<Card> cards = new ArrayList<>();
        JSONArray result = json.optJSONArray("result");
        // A missing or non-array "result" leaves the card list empty. Any entry for which
        // ComplexCardParseHelper.createFrom returns null is dropped, so the list holds only usable
        // cards.
        for (int i = 0; result != null && i < result.length(); i++) {
            Card card = ComplexCardParseHelper.createFrom(result.optJSONObject(i));
            if (card != null) {
                cards.add(card);
            }
        }
        // has_more defaults by card count. For example, with no "has_more" key, 3 parsed cards
        // give true and 0 cards give false. An explicit value in the reply is used as is.
        FetchNewsListResponse response = new FetchNewsListResponse(cards, json.optBoolean("has_more", !cards.isEmpty()));
        response.name = json.optString("name");
        response.channelName = json.optString("channel_name");
        response.type = json.optString("channel_type");
        response.image = json.optString("image");
        response.wemediaHeaderBgImg = json.optString("wemedia_header_bg_img");
        response.wemediaHeaderBgColor = json.optString("wemedia_header_bg_color");
        // The opt getters fall back to "" for missing strings and to 0 for missing ints. Absent
        // channel fields therefore arrive as empty strings or 0.
        response.disableSubscribe = json.optInt("disable_subscribe");
        response.switchedLocation = json.optString("switched_location");
        response.switchedFromId = json.optString("switched_fromid");
        JSONObject channelInfo = json.optJSONObject("channel_info");
        // When "channel_info" is absent, channelInfoName and channelInfoId keep the response's own
        // defaults.
        if (channelInfo != null) {
            response.channelInfoName = channelInfo.optString("name");
            response.channelInfoId = channelInfo.optString("id");
        }
        response.channelData = json.optJSONObject("channel_data");
        response.extra = json.optJSONObject("extra");
        // The default of -1 lets callers tell a reply without "offset" apart from one whose offset
        // is 0.
        response.offset = json.optInt("offset", -1);
        return response;
    }
}
