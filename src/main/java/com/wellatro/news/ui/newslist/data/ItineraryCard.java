/*
 * Parses an itinerary card: after the base Card fields, it reads the event text, date and location
 * and sets the inherited url field. Missing keys become empty strings, and createFrom delegates to
 * fromJson.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "itinerary")
public class ItineraryCard extends Card {

    public String name;
    public String location;
    public String date;

    private static final long serialVersionUID = 1L;

    @Nullable
    public static ItineraryCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ItineraryCard card = new ItineraryCard();
        Card.fromJson(card, jsonObject);

        // The name field is filled from the "text" key.
        card.name = jsonObject.optString("text");
        card.date = jsonObject.optString("date");
        card.location = jsonObject.optString("location");
        card.url = jsonObject.optString("url");

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
