/*
 * Builds a car price quote card from a feed item, keeping up to three model rows in parallel lists
 * plus flat summary fields. fromJSON applies the base-class fromJson and then feeds at most the
 * first three models objects to fromItemJson. That method appends one value to each of the five
 * public lists, but only when both name and url are present. If no model survives, the card is
 * discarded; otherwise the summary strings are read.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 汽车报价卡片
 */
@CardFactory(category = "Core", contentType = "car_quoted_price")
public class CarQuotedPriceCard extends Card {

    private static final long serialVersionUID = 3L;

    /**
     * These five lists always have the same length, and index i in each of them describes the same
     * model.
     */
    public List<String> mCarName = new ArrayList<>();
    public List<String> mCarClickUrl = new ArrayList<>();
    public List<String> mCarYear = new ArrayList<>();
    public List<String> mGuidePrice = new ArrayList<>();
    public List<String> mLowestPrice = new ArrayList<>();
    private String carName;
    private String brandName;
    private String carLevel;
    private String guidePriceHigh;
    private String guidePriceLow;
    private String bottomUrl;

    private static void fromItemJson(CarQuotedPriceCard car, JSONObject jsonObject) {
        String name = jsonObject.optString("name");
        String clickUrl = jsonObject.optString("url");
        String year = jsonObject.optString("year");
        String guidePrice = jsonObject.optString("guide_price");
        String lowestPrice = jsonObject.optString("price");
        // Only name and url decide whether a row is added. year and both prices may be empty
        // strings.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(clickUrl)) {
            car.mCarName.add(name);
            car.mCarClickUrl.add(clickUrl);
            car.mCarYear.add(year);
            car.mGuidePrice.add(guidePrice);
            car.mLowestPrice.add(lowestPrice);
        }
    }

    public static CarQuotedPriceCard fromJSON(JSONObject jsonObject) {
        CarQuotedPriceCard card = new CarQuotedPriceCard();
        fromJson(card, jsonObject);

        JSONArray array = jsonObject.optJSONArray("models");
        if (array != null) {
            // Example: a models array with 5 entries gives end 3, so only indices 0 to 2 are read;
            // an array with 2 entries gives end 2.
            int end = Math.min(array.length(), 3);
            for (int i = 0; i < end; i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    fromItemJson(card, obj);
                }
            }
        }
        // Null when the models array is absent, empty, or every read entry lacked name or url.
        if (card.mCarName.size() < 1) {
            return null;
        }

        // The summary fields are read only for accepted cards, and a missing key yields an empty
        // string.
        card.carName = jsonObject.optString("carName");
        card.brandName = jsonObject.optString("brandName");
        card.carLevel = jsonObject.optString("carLevel");
        card.guidePriceHigh = jsonObject.optString("guidePriceHigh");
        card.guidePriceLow = jsonObject.optString("guidePriceLow");
        card.bottomUrl = jsonObject.optString("bottomUrl");

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    public String getBottomUrl() {
        return bottomUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCarLevel() {
        return carLevel;
    }

    public String getCarName() {
        return carName;
    }

    public String getGuidePriceHigh() {
        return guidePriceHigh;
    }

    public String getGuidePriceLow() {
        return guidePriceLow;
    }
}
