/*
 * Tip card whose title comes from the "text" key; createFrom reads nothing else and always returns
 * a new card, with title "" when the key is absent.
 */
package com.wellatro.news.ui.newslist.data.daily;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(contentType = "daily_tip_card", category = "Core")
public class DailyTipCard extends ContentCard {

    public DailyTipCard() {
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        DailyTipCard card = new DailyTipCard();
        card.title = jsonObject.optString("text");
        return card;
    }

}
