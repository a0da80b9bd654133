/*
 * Parses a small weather card with an icon, temperature, air quality and a landing URL. fromJson
 * fills the base card fields and then copies each of the four keys that is present. createFrom is
 * the factory entry point and delegates to fromJson.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "small_weather")
public class SmallWeatherCard extends Card {
    private static final long serialVersionUID = 1L;
    public String icon_pic;
    public String temperature;
    public String air_quality;
    public String landing_url;

    public SmallWeatherCard() {
    }

    /**
     * Returns null only for null input, so any non-null object yields a card, even one with none
     * of the weather keys.
     */
    @Nullable
    public static SmallWeatherCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        SmallWeatherCard smallWeatherCard = new SmallWeatherCard();

        Card.fromJson(smallWeatherCard, jsonObject);
        // The has() guards mean an absent key leaves the field null rather than "". For example,
        // JSON without "air_quality" leaves air_quality null, while an explicit empty string sets
        // it to "".
        if (jsonObject.has("icon_pic")) {
            smallWeatherCard.icon_pic = jsonObject.optString("icon_pic");
        }
        if (jsonObject.has("temperature")) {
            smallWeatherCard.temperature = jsonObject.optString("temperature");
        }
        if (jsonObject.has("air_quality")) {
            smallWeatherCard.air_quality = jsonObject.optString("air_quality");
        }
        if (jsonObject.has("landing_url")) {
            smallWeatherCard.landing_url = jsonObject.optString("landing_url");
        }

        return smallWeatherCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

}
