/*
 * Parses every major_hot_spot item through the fromJSON of a new MajorHotSpotCard instance and
 * returns whatever that call returns, without inspecting any field here.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

/**
 * 重大热点卡片
 */
@CardFactory(category = "Core", contentType = "major_hot_spot")
public class CardFactoryForThemeNews implements ICardFactory {

    public static Card fromJson(JSONObject jsonObject) {
        return new MajorHotSpotCard().fromJSON(jsonObject);
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

}
