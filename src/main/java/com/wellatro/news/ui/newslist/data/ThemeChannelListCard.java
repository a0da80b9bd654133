/*
 * Parses a "theme_channel_list" card from shared Card fields, a description, and a list of
 * channels taken from the "channels" array. The card is returned only when it holds at least four
 * channels, and plain getters and setters expose the stored values.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专题频道 -> 专题tag
 */
@CardFactory(category = "Core", contentType = "theme_channel_list")
public class ThemeChannelListCard extends Card {
    private static final long serialVersionUID = 7729536454562821430L;

    private String description;
    private String ctype;
    private List<Channel> channels;

    @Nullable
    public static ThemeChannelListCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ThemeChannelListCard card = new ThemeChannelListCard();
        Card.fromJson(card, json);

        card.description = json.optString("description");

        // channels stays null when the array is missing, and the size check below treats that the
        // same as too few channels.
        JSONArray arrChannels = json.optJSONArray("channels");
        if (arrChannels != null) {
            int len = arrChannels.length();
            card.channels = new ArrayList<>(len);
            JSONObject objChannel;
            Channel channel;
            for (int i = 0; i < len; i++) {
                objChannel = arrChannels.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the channel count can be lower
                // than the array length.
                if (objChannel != null) {
                    channel = Channel.fromJSON(objChannel);
                    card.channels.add(channel);
                }
            }
        }
        // fewer than 4 channels, no display
        if (card.channels == null || card.channels.size() < 4) {
            // For example, an array of five entries where two are strings yields three channels,
            // and the card is discarded.
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public String getCtype() {
        return ctype;
    }

    public String getDescription() {
        return description;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
