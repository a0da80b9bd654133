/*
 * Card for the refresh signpost content type: fromJSON copies the common card fields through
 * Card.fromJson and adds a description string, and createFrom delegates to it.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "refresh_signpost")
public class HotRefreshSignpostCard extends Card {

    private String description;
    private static final long serialVersionUID = 1L;
    @Override
    public Card createFrom(@NonNull JSONObject object) {
        // Returns a new card built by fromJSON rather than filling this instance, so the receiver
        // only serves as a factory.
        return fromJSON(object);
    }
    @Nullable
    public static HotRefreshSignpostCard fromJSON(JSONObject object) {
        if (object == null) return null;
        HotRefreshSignpostCard newCard = new HotRefreshSignpostCard();
        Card.fromJson(newCard, object);
        newCard.description = object.optString("description");
        return newCard;
    }

    public String getDescription() {
        return description;
    }

    public int pos;
}
