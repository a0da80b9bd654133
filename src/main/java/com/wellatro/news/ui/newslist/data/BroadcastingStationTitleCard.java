/*
 * Card for the "fm_navigation" content type that carries only the fields the base Card parse
 * reads. The factory's createFrom delegates to fromJson, which builds a new card on every call.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "fm_navigation")
public class BroadcastingStationTitleCard extends Card {
    private static final long serialVersionUID = 1L;

    public static BroadcastingStationTitleCard fromJson(JSONObject json) {
        BroadcastingStationTitleCard card = new BroadcastingStationTitleCard();
        Card.fromJson(card, json);
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return BroadcastingStationTitleCard.fromJson(jsonObject);
    }
}
