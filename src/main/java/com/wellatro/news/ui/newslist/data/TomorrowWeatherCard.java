/*
 * Parses a "tomorrow_weather" card with the forecast text, both temperatures, air quality,
 * dressing advice, a two-number traffic restriction, icons, a city and a landing url. The card is
 * discarded unless both icons, the weather, the air quality, both temperatures and the city all
 * arrived non-empty.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "tomorrow_weather")
public class TomorrowWeatherCard extends Card {

    private static final long serialVersionUID = -248109027676288138L;
    public String weather;  // 天气情况，如：晴/多云

    public String min_temperature;  // 最低气温

    public String max_temperature;  // 最高气温

    public String air_quality;  // 空气质量

    public String wear_index;  // 穿衣指数

    /**
     * Defaults to {0, 0}, and parsing overwrites it only when the JSON array has exactly two
     * entries.
     */
    public int[] traffic_control = new int[2]; // 限行情况

    public String weather_icon; // 天气图标

    public String air_quality_icon;  // 空气质量图标

    public String loc;  // 天气定制的城市

    public String landing_url; // 跳往页面

    @Nullable
    public static TomorrowWeatherCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        TomorrowWeatherCard card = new TomorrowWeatherCard();
        Card.fromJson(card, json);

        card.weather = json.optString("weather");
        card.min_temperature = json.optString("min_temperature");
        card.max_temperature = json.optString("max_temperature");
        card.air_quality = json.optString("air_quality");

        final JSONArray jsonArray = json.optJSONArray("traffic_control");
        if (jsonArray != null) {
            int count = jsonArray.length();
            // Arrays of any other length are ignored rather than partly copied; for example, [3,
            // 8] fills both slots while [3] leaves {0, 0}.
            if (count == 2) {
                for (int i = 0; i != count; ++i) {
                    card.traffic_control[i] = jsonArray.optInt(i);
                }
            }
        }

        card.wear_index = json.optString("wear_index");
        card.weather_icon = json.optString("weather_icon");
        card.air_quality_icon = json.optString("air_quality_icon");
        // landing_url comes from the "url" key, and loc comes from "location".
        card.landing_url = json.optString("url");
        card.loc = json.optString("location");

        // wear_index and landing_url are not required, so a card without them is still returned.
        if (TextUtils.isEmpty(card.weather_icon) || TextUtils.isEmpty(card.air_quality_icon) || TextUtils.isEmpty(card.weather)
                || TextUtils.isEmpty(card.air_quality) || TextUtils.isEmpty(card.max_temperature) || TextUtils.isEmpty(card.min_temperature)
                || TextUtils.isEmpty(card.loc)) {
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }
}
