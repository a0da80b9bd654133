/*
 * Parses a car_brand_price feed item into a card that holds a brand name and a list of car series,
 * and rejects the item when required data is absent. createFrom reads corpName and then walks the
 * carSerials array. It hands each object to CarSerial.parseJson, which keeps only series that have
 * both a serialName and a bottomUrl. The base-class fromJson is applied, and the card returned,
 * only after at least one series survives. The getters expose the parsed values, and the series
 * list is handed out read-only.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "car_brand_price")
public class CarBrandPriceCard extends Card {
    private static final long serialVersionUID = -2702109082098973411L;

    private String corpName;
    private List<CarSerial> carSerials;

    /**
     * Returns this same instance, filled in, or null. corpName is assigned before any check, so a
     * rejected call still leaves it set on the object. Example: if carSerials holds two objects
     * and one lacks bottomUrl, the list keeps one entry and the card is returned; if both lack it,
     * the result is null.
     */
    @Nullable
    @Override
    public Card createFrom(@NonNull JSONObject json) {
        corpName = json.optString("corpName");
        if (TextUtils.isEmpty(corpName)) {
            return null;
        }
        JSONArray items = json.optJSONArray("carSerials");
        if (items == null || items.length() <= 0) {
            return null;
        }
        // The series are collected in a local list and assigned to the field only after the
        // emptiness check, so the field is set only when parsing succeeds.
        List<CarSerial> carSerials = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject object = items.optJSONObject(i);
            if (object != null) {
                CarSerial carSerial = CarSerial.parseJson(object);
                if (carSerial != null) {
                    carSerials.add(carSerial);
                }
            }
        }
        if (carSerials.isEmpty()) {
            return null;
        }
        this.carSerials = carSerials;
        fromJson(this, json);
        return this;
    }

    public List<CarSerial> getCarSerials() {
        // Call this only after a successful createFrom, because wrapping a null list throws
        // NullPointerException. Callers cannot modify the returned view.
        return Collections.unmodifiableList(carSerials);
    }

    public String getCorpName() {
        return corpName;
    }

    public static class CarSerial implements Serializable {
        private static final long serialVersionUID = -6792462883125489222L;

        private String carLevel;
        private String guidePriceHigh;
        private String guidePriceLow;
        private String serialName;
        private String url;
        private String bottomUrl;

        /**
         * Returns null when serialName or bottomUrl is missing or empty. The other four fields are
         * optional, and optString leaves them as empty strings when absent.
         */
        private static CarSerial parseJson(@NonNull JSONObject json) {
            CarSerial carSerial = new CarSerial();
            carSerial.serialName = json.optString("serialName");
            if (TextUtils.isEmpty(carSerial.serialName)) {
                return null;
            }
            carSerial.bottomUrl = json.optString("bottomUrl");
            if (TextUtils.isEmpty(carSerial.bottomUrl)) {
                return null;
            }
            carSerial.carLevel = json.optString("carLevel");
            carSerial.guidePriceHigh = json.optString("guidePriceHigh");
            carSerial.guidePriceLow = json.optString("guidePriceLow");
            carSerial.url = json.optString("url");
            return carSerial;
        }

        public String getBottomUrl() {
            return bottomUrl;
        }

        public String getCarLevel() {
            return carLevel;
        }

        public String getGuidePriceHigh() {
            return guidePriceHigh;
        }

        public String getGuidePriceLow() {
            return guidePriceLow;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getUrl() {
            return url;
        }
    }
}
