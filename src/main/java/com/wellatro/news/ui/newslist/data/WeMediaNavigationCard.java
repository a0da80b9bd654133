/*
 * Navigation card for media accounts that carries only the common card fields; fromJson returns
 * null for null input and otherwise runs Card.fromJson on a new instance, and createFrom lets the
 * card factory reach it.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "wemedia_navigation")
public class WeMediaNavigationCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Nullable
    public static WeMediaNavigationCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        WeMediaNavigationCard card = new WeMediaNavigationCard();
        // No type-specific keys are read; everything comes from the base parse.
        Card.fromJson(card, json);

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }
}
