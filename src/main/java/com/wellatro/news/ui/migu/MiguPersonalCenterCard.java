/*
 * Declares a card type that carries no data of its own: createFrom ignores the JSON and returns a
 * new empty MiguPersonalCenterCard.
 */
package com.wellatro.news.ui.migu;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

/**
 * Description: 咪咕tab个人中心card
 *
 */
@CardFactory(category = "Core", contentType = "tv_personal_center")
public class MiguPersonalCenterCard extends Card {
    public MiguPersonalCenterCard() {

    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return new MiguPersonalCenterCard();
    }

}
