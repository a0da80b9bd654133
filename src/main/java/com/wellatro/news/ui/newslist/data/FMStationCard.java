/*
 * Builds a station card from base Card fields, then sets a fixed type and takes source, image and
 * title from station-specific keys. It returns null if fromId, name, image or title is empty.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "fake_fm_card")
public class FMStationCard extends Card {
    private String fromId;

    public static FMStationCard fromJson(@NonNull JSONObject jsonObject) {
        FMStationCard card = new FMStationCard();
        Card.fromJson(card, jsonObject);
        // Set after Card.fromJson, so it replaces any type that base parsing wrote.
        card.cType = "fake_fm_card";
        card.fromId = jsonObject.optString("fromId");
        card.source = jsonObject.optString("name");
        card.image = jsonObject.optString("image");
        card.title = jsonObject.optString("doctitle");

        if (TextUtils.isEmpty(card.fromId)
                || TextUtils.isEmpty(card.source)
                || TextUtils.isEmpty(card.image)
                || TextUtils.isEmpty(card.title)) {
            return null;
        }
        return card;
    }

    public String getFromId() {
        return fromId;
    }

    @Override
    public String getUniqueIdentify() {
        // Identity is the station's fromId, so two stations with the same fromId are identified as
        // the same card.
        return fromId;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
