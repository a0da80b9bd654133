/*
 * Parses a "theme_channel_banner" card that carries only the shared Card fields and reads no extra
 * keys.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

/**
 * 专题频道 -> 专题卡片
 */
@CardFactory(category = "Core", contentType = "theme_channel_banner")
public class ThemeChannelBannerCard extends Card {

    private static final long serialVersionUID = -2955378329514186312L;


    /**
     * Returns null only for a null object; otherwise every field comes from Card.fromJson.
     */
    @Nullable
    public static ThemeChannelBannerCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ThemeChannelBannerCard card = new ThemeChannelBannerCard();
        Card.fromJson(card, json);


        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }

}
