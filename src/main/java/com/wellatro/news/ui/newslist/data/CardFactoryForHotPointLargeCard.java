/*
 * Sends every template_card item to HotpointLargeCard.fromJSON without inspecting dtype or any
 * other field, and the instance method only delegates to the static one.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "template_card")
public class CardFactoryForHotPointLargeCard implements ICardFactory {

    public static Card fromJson(@NonNull JSONObject jsonObject) {
        return HotpointLargeCard.fromJSON(jsonObject);
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }


}
