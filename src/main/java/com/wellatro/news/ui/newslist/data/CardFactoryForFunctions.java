/*
 * Routes a feature item to a parser by its dtype. 120 goes to YoBigNewsCard, 121 and 122 both go
 * to MiguTvCard.parseCard, and anything else, including an absent dtype read as 0, goes to
 * FunctionCard.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "feature")
public class CardFactoryForFunctions implements ICardFactory {

    public static Card fromJson(@NonNull JSONObject jsonObject) {
        int dtype = jsonObject.optInt("dtype");
        Card result;
        if (dtype == 120) {
            result = YoBigNewsCard.fromJson(jsonObject);
        } else if (dtype == 122) {
            result = MiguTvCard.parseCard(jsonObject);
        } else if (dtype == 121) {
            result = MiguTvCard.parseCard(jsonObject);
        } else {
            result = FunctionCard.fromJSON(jsonObject);
        }
        return result;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

}
