/*
 * Parses a content card on top of ContentCard, adding duration, author and author title with
 * defaults for each, and returns null when base parsing leaves no image URLs.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.List;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "fenda")
public class FendaCard extends ContentCard {
    private static final long serialVersionUID = 1L;
    public static final String FENDA = "fenda";

    public int duration;
    public String author;
    public String authorTitle;

    @Nullable
    public static FendaCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        FendaCard card = new FendaCard();
        ContentCard.fromJSON(card, jsonObject);
        // Defaults apply when a key is missing: 45 for duration, a fixed author text, and a single
        // space for the author title.
        card.duration = jsonObject.optInt("duration", 45);
        card.author = jsonObject.optString("author", "未知作者");
        card.authorTitle = jsonObject.optString("author_title", " ");

        // imageUrls comes from ContentCard.fromJSON, so this check depends on base parsing having
        // run first.
        List<String> imageUrls = card.imageUrls;
        if (imageUrls == null || imageUrls.isEmpty()) {
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }
}
