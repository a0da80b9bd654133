/*
 * Builds an itinerary reminder card from a JSON object. Card.fromJson fills the base fields first.
 * Action and header data then come from a nested cardDisplayInfo object, and date, location, text
 * and fromid come from the top level. The factory returns null for any object that lacks what the
 * card needs to be shown or acted on, so callers must handle a null result.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

/**
 * A model for remind_itinerary card
 */
@CardFactory(category = "Core", contentType = "remind_itinerary")
public class MainPageItineraryCard extends Card {

    private static final long serialVersionUID = -8196873845445240169L;

    private static final String ACTION_TO_CHANNEL = "channel";
    private static final String ACTION_TO_URL = "url";

    public String actionType;
    public String action;
    public String fromId;
    //title
    public String name;
    public String image_url;
    //time
    public String date;
    //subtitle
    public String location;
    //the event
    public String route;

    @Nullable
    public static MainPageItineraryCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MainPageItineraryCard card = new MainPageItineraryCard();
        Card.fromJson(card, jsonObject);

        JSONObject cardDisplayInfo = jsonObject.optJSONObject("cardDisplayInfo");
        if (cardDisplayInfo != null) {
            card.actionType = cardDisplayInfo.optString("actionType");
            card.action = cardDisplayInfo.optString("action");
            card.name = cardDisplayInfo.optString("headerName");
            card.image_url = cardDisplayInfo.optString("headerImage");
        }

        card.date = jsonObject.optString("date");
        card.location = jsonObject.optString("location");
        card.route = jsonObject.optString("text");
        card.fromId = jsonObject.optString("fromid");

        // A channel action needs a fromid and a url action needs a non-empty action as its target;
        // other action types skip both checks. Example: actionType url with an empty action
        // returns null even when every display field is present.
        if (TextUtils.equals(card.actionType, ACTION_TO_CHANNEL)
                && TextUtils.isEmpty(card.fromId)) {
            return null;
        }
        if (TextUtils.equals(card.actionType, ACTION_TO_URL)
                && TextUtils.isEmpty(card.action)) {
            return null;
        }

        //client side safeguard for required fields
        if (TextUtils.isEmpty(card.actionType)
                || TextUtils.isEmpty(card.name)
                || TextUtils.isEmpty(card.date)
                || TextUtils.isEmpty(card.route)
                || TextUtils.isEmpty(card.image_url)) {
            // location is not in this list, so a card with an empty location is still returned.
            return null;
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        // Lets the annotation-registered factory path reuse fromJson, including its null result
        // for a rejected object.
        return fromJson(json);
    }
}
