/*
 * Parses a minimal item registered for "radio_station_item" that keeps only its title from the
 * JSON object; createFrom sends factory calls through fromJSON.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "radio_station_item")
public class RadioStationCard extends Card {

    /**
     * Null input gives null, and a missing title becomes an empty string.
     */
    @Nullable
    public static RadioStationCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        RadioStationCard card = new RadioStationCard();
        card.title = jsonObject.optString("title");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }
}
