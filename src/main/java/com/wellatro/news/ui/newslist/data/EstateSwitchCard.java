/*
 * Parses a city-switch content card that holds a list of real-estate channels and the current
 * city, each a fromId/name/pinyin triple. createFrom builds an empty card and parseJson fills the
 * base ContentCard fields, appends each object element of "realestate_channels", and reads
 * "current_city". The getter returns the stored list itself, so callers see, and can change, the
 * card's own list.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "estate_switch")
public class EstateSwitchCard extends ContentCard {
    private static final long serialVersionUID = 3633323486834884052L;

    /**
     * Only parseJson appends to it; the field is final, so the same list instance lasts for the
     * card's life.
     */
    private final ArrayList<RealEstateChannel> mRealEstateChannels = new ArrayList<>();
    /**
     * Null when "current_city" is missing or is not an object.
     */
    private RealEstateChannel mCurrentRealEstateChannel;

    public RealEstateChannel getCurrentRealEstateChannel() {
        return mCurrentRealEstateChannel;
    }

    public ArrayList<RealEstateChannel> getRealEstateChannels() {
        return mRealEstateChannels;
    }

    public static class RealEstateChannel implements Serializable {
        private final String fromId;
        private final String name;
        private final String pinyin;
        private static final long serialVersionUID = -2128198022942682798L;

        public RealEstateChannel(String fromId, String name, String pinyin) {
            this.fromId = fromId;
            this.name = name;
            this.pinyin = pinyin;
        }

        public String getFromId() {
            return fromId;
        }

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }

        @Nullable
        public static RealEstateChannel fromJson(JSONObject jsonObject) {
            if (jsonObject == null) return null;
            // optString defaults missing keys to "", so any JSON object, even an empty one,
            // produces a channel; no field is checked.
            return new RealEstateChannel(
                    jsonObject.optString("fromId"),
                    jsonObject.optString("name"),
                    jsonObject.optString("pinyin"));
        }
    }

    private static void parseJson(EstateSwitchCard card, JSONObject jsonObject) {
        if (card == null || jsonObject == null) {
            return;
        }
        ContentCard.fromJSON(card, jsonObject);

        JSONArray channelJson = jsonObject.optJSONArray("realestate_channels");
        if (channelJson != null && channelJson.length() > 0) {
            final int length = channelJson.length();

            for (int i = 0; i < length; i++) {
                // A non-object element gives null here and from fromJson, so it is skipped rather
                // than added.
                JSONObject json = channelJson.optJSONObject(i);
                RealEstateChannel channel = RealEstateChannel.fromJson(json);
                if (channel != null) {
                    card.mRealEstateChannels.add(channel);
                }
            }
        }

        JSONObject currentJson = jsonObject.optJSONObject("current_city");
        RealEstateChannel currentCity = RealEstateChannel.fromJson(currentJson);
        card.mCurrentRealEstateChannel = currentCity;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        EstateSwitchCard card = new EstateSwitchCard();
        parseJson(card, jsonObject);
        // Never returns null; a card with no channels and no current city is still returned.
        return card;
    }
}
