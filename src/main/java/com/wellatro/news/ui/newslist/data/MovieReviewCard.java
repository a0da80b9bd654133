/*
 * Parses a "movie_review" feed entry using only the shared ContentCard parse and hands it to the
 * factory through createFrom. A null JSON object yields null.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "movie_review")
public class MovieReviewCard extends ContentCard {
    private static final long serialVersionUID = 3L;

    @SuppressWarnings("PMD.ShortVariable")
    public String avatarImageUrl;

    @Nullable
    public static MovieReviewCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MovieReviewCard card = new MovieReviewCard();
        ContentCard.fromJSON(card, jsonObject);
        // avatarImageUrl is not read from the JSON, so it is null after every parse.
        card.avatarImageUrl = null;
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return MovieReviewCard.fromJSON(jsonObject);
    }
}
