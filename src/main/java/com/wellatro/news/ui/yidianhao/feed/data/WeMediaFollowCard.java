/*
 * Builds a wemedia_follow card from JSON with only the fields that Card.fromJson fills; null input
 * gives null, and no content is checked.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(
        category = "Core",
        contentType = "wemedia_follow"
)
public class WeMediaFollowCard extends ContentCard {

    private static final long serialVersionUID = 1L;

    @Nullable
    public static WeMediaFollowCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeMediaFollowCard card = new WeMediaFollowCard();
        // Uses the base Card parser, not ContentCard.fromJSON, so no content fields are read here.
        Card.fromJson(card, json);
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }
}
