/*
 * Parses a "my_stock" entry into the shared ContentCard fields plus a list of channels read from
 * the "channels" array with Channel.fromJSON.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "my_stock")
public class OptionalStockCard extends ContentCard {

    private static final long serialVersionUID = 1750075181630624367L;
    public List<Channel> stockChannels;

    @Nullable
    public static OptionalStockCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        OptionalStockCard card = new OptionalStockCard();
        ContentCard.fromJSON(card, jsonObject);
        JSONArray channels = jsonObject.optJSONArray("channels");
        // Created every time, so stockChannels is empty rather than null when "channels" is
        // missing.
        card.stockChannels = new ArrayList<>();
        if (channels != null) {
            for (int i = 0; i < channels.length(); i++) {
                JSONObject channelJson = channels.optJSONObject(i);
                // Non-object entries are skipped, as are entries Channel.fromJSON answers with
                // null; for example, [{...}, 5, {...}] yields at most two channels.
                if (null == channelJson) {
                    continue;
                }
                Channel channel = Channel.fromJSON(channelJson);
                if (null != channel) {
                    card.stockChannels.add(channel);
                }
            }
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return OptionalStockCard.fromJson(jsonObject);
    }
}
