/*
 * Parses a city activity card. Common fields come through Card's fromJson, header title, icon,
 * color and landing action come from the "cardDisplayInfo" object, and text, url, location, date
 * and the first image come from the top level.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONException;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "city_activity")
public class CityActivityCard extends Card {

    private static final long serialVersionUID = 1L;

    public String mHeaderColor;
    public String mHeaderIconUrl;
    public String mHeaderTitle;
    public String mLandingUrl;
    public String mLocation;

    @Nullable
    public static CityActivityCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        CityActivityCard card = new CityActivityCard();

        fromJson(card, json);
        JSONObject cardDisplayInfo = json.optJSONObject("cardDisplayInfo");
        // A missing display-info object is replaced by an empty one, so the four header fields
        // become "" instead of failing.
        if (cardDisplayInfo == null) {
            cardDisplayInfo = new JSONObject();
        }

        card.mHeaderTitle = cardDisplayInfo.optString("headerName");
        card.mHeaderIconUrl = cardDisplayInfo.optString("headerIcon");
        card.mHeaderColor = cardDisplayInfo.optString("headerNameColor");
        card.mLandingUrl = cardDisplayInfo.optString("action");

        card.url = json.optString("url");
        card.title = json.optString("text");
        card.mLocation = json.optString("location");
        card.date = json.optString("date");
        // A missing or non-array "images", or an empty array, makes these calls throw. The card
        // then keeps a null image rather than being dropped.
        try {
            card.image = json.getJSONArray("images").getString(0);
        } catch (JSONException e) {
            card.image = null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJson(object);
    }
}
