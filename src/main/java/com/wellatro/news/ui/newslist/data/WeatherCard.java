/*
 * Parses a weather feed item for the "weather" and "weather_push" content types into a card with
 * today's conditions and a two-day forecast. fromJson lets Card.fromJson fill the shared base
 * fields, then reads the weather fields. It then picks a validity check by cType and returns null
 * when that check fails. The push check asks for more fields than the plain one.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = {"weather", "weather_push"})
public class WeatherCard extends Card {
    private static final long serialVersionUID = 1L;
    // Marks a missing temperature: fromJson uses it as the default for today's values and for both
    // forecast slots when the array size is wrong, and the push check rejects it.
    public static int INVALID_TEMPERATURE = -999;

    public String icon_pic;
    public String temperature;

    public String bg_pic;
    
    public String weather_phenomena;
    // -1 means no PM2.5 value was given; optInt keeps it when the key is absent, and the push
    // check rejects it.
    public int pm25 = -1;
    public String air_quality;
    public String restricted_digits;
    public String landing_url;
    public String location;
    // Labels for the two forecast slots, tomorrow and the day after; slot j here pairs with slot j
    // of the three future arrays below.
    public String[] days = {"明天", "后天"};
    public int[] future_max_temperature = new int[2];
    public int[] future_min_temperature = new int[2];
    public String[] future_weather_icon = new String[2];

    public int today_max_temperature;
    public int today_min_temperature;

    @Nullable
    public static WeatherCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeatherCard card = new WeatherCard();

        Card.fromJson(card, json);

        card.bg_pic = json.optString("bg_pic");
        card.icon_pic = json.optString("icon_pic");
        card.temperature = json.optString("temperature");
        card.weather_phenomena = json.optString("weather_phenomena");
        card.pm25 = json.optInt("pm25", -1);
        card.air_quality = json.optString("air_quality");
        card.restricted_digits = json.optString("restricted_digits");
        card.landing_url = json.optString("landing_url");
        card.today_max_temperature = json.optInt("today_max_temperature", INVALID_TEMPERATURE);
        card.today_min_temperature = json.optInt("today_min_temperature", INVALID_TEMPERATURE);
        card.location = json.optString("location");

        // The forecast is read only when exactly two entries arrive. Any other count sets both
        // slots' temperatures to the sentinel and leaves the icons null. A missing array leaves
        // the temperatures at 0.
        JSONArray jsonArray = json.optJSONArray("futureWeathers");
        if (jsonArray != null) {
            int len = jsonArray.length();
            if (len != 2) {
                for (int j = 0; j < 2; ++j) {
                    card.future_max_temperature[j] = INVALID_TEMPERATURE;
                    card.future_min_temperature[j] = INVALID_TEMPERATURE;
                }
            } else {
                for (int j = 0; j < len; ++j) {
                    JSONObject obj = jsonArray.optJSONObject(j);
                    // optInt without a default gives 0 for a missing key, so a forecast day
                    // without temperatures reads as 0 rather than the sentinel.
                    card.future_max_temperature[j] = obj.optInt("max_temperature");
                    card.future_min_temperature[j] = obj.optInt("min_temperature");
                    card.future_weather_icon[j] = obj.optString("icon_pic");
                }
            }
        }

        // The check runs after all fields are parsed; a cType matching neither value skips both
        // checks and the card is returned as parsed.
        if ("weather".equalsIgnoreCase(card.cType) && !isNormalWeatherCardValid(card)) {
            return null;
        }

        if ("weather_push".equalsIgnoreCase(card.cType) && !isPushWeatherCardValid(card)) {
            return null;
        }

        return card;
    }

    private static boolean isNormalWeatherCardValid(WeatherCard card) {
        return !TextUtils.isEmpty(card.bg_pic)
                && !TextUtils.isEmpty(card.icon_pic)
                && !TextUtils.isEmpty(card.temperature)
                && !TextUtils.isEmpty(card.weather_phenomena);
    }

    // Requires icon, temperature text, phenomena, air quality and location to be non-empty, both
    // of today's temperatures to differ from the sentinel, and pm25 to differ from -1; bg_pic is
    // not required here.
    private static boolean isPushWeatherCardValid(WeatherCard card) {
        if (card == null) {
            return false;
        }
        if (TextUtils.isEmpty(card.icon_pic)) {
            return false;
        }
        if (TextUtils.isEmpty(card.temperature)) {
            return false;
        }
        if (card.today_max_temperature == INVALID_TEMPERATURE ||
                card.today_min_temperature == INVALID_TEMPERATURE) {
            return false;
        }
        if (TextUtils.isEmpty(card.weather_phenomena)) {
            return false;
        }
        if (card.pm25 == -1) {
            return false;
        }
        if (TextUtils.isEmpty(card.air_quality)) {
            return false;
        }
        if (TextUtils.isEmpty(card.location)) {
            return false;
        }
        return true;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
