/*
 * Parses a card that holds one description string after Card.fromJson fills the base fields,
 * turning each newline into a <br/> tag.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "movie_description")
public class MovieDescriptionCard extends Card {

    private static final long serialVersionUID = 2960754868311148853L;

    public String description;

    @Nullable
    public static MovieDescriptionCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }

        MovieDescriptionCard card = new MovieDescriptionCard();
        Card.fromJson(card, jo);

        card.description = jo.optString("description");
        // A missing key gives an empty string, which is kept as it is. Only "\n" is replaced, so a
        // "\r\n" pair becomes "\r<br/>".
        if (!TextUtils.isEmpty(card.description)) {
            card.description = card.description.replace("\n", "<br/>");
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }
}
