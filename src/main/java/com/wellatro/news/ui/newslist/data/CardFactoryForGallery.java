/*
 * Selects a gallery parser from dtype. 90 uses GalleryCard2, 91 uses YoGalleryCard, 1018 uses
 * WorldCupGalleryCard, and every other value uses GalleryCard.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "gallery")
public class CardFactoryForGallery implements ICardFactory {

    /**
     * The argument must be non-null, because optInt is called on it right away.
     */
    public static Card fromJson(JSONObject jsonObject) {
        int dtype = jsonObject.optInt("dtype");
        Card result;
        if (dtype == 90) {
            result = GalleryCard2.fromJSON(jsonObject);
        } else if (dtype == 91) {
            result = YoGalleryCard.fromJson(jsonObject);
        } else if (dtype == 1018) {
            result = WorldCupGalleryCard.fromJson(jsonObject);
        } else {
            result = GalleryCard.fromJSON(jsonObject);
        }
        return result;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

}
