/*
 * Builds a card for the joke_navigation content type using only the generic Card JSON parsing,
 * with no fields of its own.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "joke_navigation")
public class JokeTitleCard extends Card {

    private static final long serialVersionUID = 1L;

    /**
     * JSON 数据解析
     */
    public static JokeTitleCard fromJson(JSONObject obj) {
        // There is no null check here, so obj goes to Card.fromJson as given.
        JokeTitleCard card;
        card = new JokeTitleCard();
        Card.fromJson(card, obj);
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }
}
