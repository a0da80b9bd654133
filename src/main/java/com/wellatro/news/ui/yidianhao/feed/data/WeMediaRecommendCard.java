/*
 * Parses a list of recommended channels from the channels array and accepts the card only when at
 * least 15 of them parse into channels.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CardFactory(
        category = "Core",
        contentType = "recommend_wemediachannellist"
)
public class WeMediaRecommendCard extends Card {
    private static final long serialVersionUID = 1L;

    /**
     * Filled only by fromJSON; getChannelList returns this same list, so changes made by callers
     * show in the card.
     */
    private final List<Channel> chnList = new ArrayList<Channel>();

    public WeMediaRecommendCard() {
    }

    @Nullable
    public static WeMediaRecommendCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeMediaRecommendCard card = new WeMediaRecommendCard();
        Card.fromJson(card, json);

        try {
            JSONArray channelArray = json.optJSONArray("channels");
            if (channelArray != null && channelArray.length() > 0) {
                int length = channelArray.length();
                for (int i = 0; i < length; i++) {
                    // Entries that are not JSON objects are skipped, and getJSONObject is called
                    // only after optJSONObject has found an object at that index.
                    JSONObject channeljson = channelArray.optJSONObject(i) != null ? channelArray.getJSONObject(i) : null;
                    if (null != channeljson) {
                        Channel channel = Channel.fromJSON(channeljson);
                        // Channels that fail to parse are dropped and do not count towards the
                        // minimum.
                        if (channel != null) {
                            card.chnList.add(channel);
                        }
                    }
                }
            }

            // For example, 20 entries with 6 non-objects give 14 channels, so the card is rejected
            // with null; 15 valid entries pass.
            if (card.chnList.size() < 15) {
                return null;
            }
        } catch (JSONException e) {
            // On JSONException the size check is skipped and the card is returned with the
            // channels parsed so far.
            e.printStackTrace();
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    public List<Channel> getChannelList() {
        return this.chnList;
    }
}
