/*
 * Chooses the parser for an appcard item by its dtype. Values 59 and 60 go to
 * AppRecommendCheckCard, and every other value goes to AppRecommendCard, including a missing
 * dtype, which optInt reads as 0.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "appcard")
public class CardFactoryForAppRecommend implements ICardFactory {

    public static Card fromJson(@NonNull JSONObject jsonObject) {
        int dtype = jsonObject.optInt("dtype");
        Card result;
        if (dtype == 59 || dtype == 60) {
            result = AppRecommendCheckCard.fromJson(jsonObject);
        } else {
            result = AppRecommendCard.fromJson(jsonObject);
        }
        return result;
    }

    /**
     * Delegates to the static fromJson, so both entry points give the same card.
     */
    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

}
