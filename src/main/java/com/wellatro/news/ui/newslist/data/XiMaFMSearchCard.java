/*
 * Audio search card carrying only the base card fields read from JSON; createFrom builds a fresh
 * instance and returns it without further checks.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "audio_search")
public class XiMaFMSearchCard extends Card {

    private static final long serialVersionUID = 3584542505493748010L;

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        XiMaFMSearchCard card = new XiMaFMSearchCard();
        fromJson(card, object);
        return card;
    }
}
