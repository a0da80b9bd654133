/*
 * Parses a refresh_position card, which carries the common card fields plus a description string.
 * pos is not set during parsing.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "refresh_position")
public class LastRefreshPosCard extends Card {
    private static final long serialVersionUID = 1L;

    private String description;
    public int pos;


    @Nullable
    public static LastRefreshPosCard fromJSON(JSONObject obj) {
        if (obj == null) return null;
        LastRefreshPosCard card = new LastRefreshPosCard();
        Card.fromJson(card, obj);
        // optString gives an empty string when description is absent, so getDescription does not
        // return null after this parse.
        card.description = obj.optString("description");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    public String getDescription() {
        return description;
    }
}
