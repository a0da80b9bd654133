/*
 * Parses a card whose only extra field is url, returning null for a null input or a missing or
 * empty url.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class CardExternalSearch extends Card {

    private static final long serialVersionUID = 2L;

    @Nullable
    public static CardExternalSearch fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CardExternalSearch card = new CardExternalSearch();
        // Base fields are copied before the url check, so an object that fails the check is simply
        // dropped.
        fromJson(card, jsonObject);
        card.url = jsonObject.optString("url");
        if (TextUtils.isEmpty(card.url)) {
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

}
