/*
 * Builds a banner item from JSON by copying its image, docid and title strings; createFrom sends
 * the factory path through the same parser.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class RadioStationBannerCard extends Card {
    /**
     * Returns null only for a null object; missing keys become empty strings through optString.
     */
    @Nullable
    public static RadioStationBannerCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        RadioStationBannerCard card = new RadioStationBannerCard();
        card.image = jsonObject.optString("image");
        card.docid = jsonObject.optString("docid");
        card.title = jsonObject.optString("title");

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }
}
