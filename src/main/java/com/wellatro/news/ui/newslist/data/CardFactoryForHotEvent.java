/*
 * Picks the hotevent parser by dtype. 1005 yields a HotFocusCard, and any other value, including a
 * missing dtype read as 0, yields a HotEventCard.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "hotevent")
public class CardFactoryForHotEvent implements ICardFactory {

    public static Card fromJson(@NonNull JSONObject jsonObject) {
        int dtype = jsonObject.optInt("dtype");
        Card result;
        if (dtype == 1005) {
            result = HotFocusCard.fromJSON(jsonObject);
        } else {
            result = HotEventCard.fromJSON(jsonObject);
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
