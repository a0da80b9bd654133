/*
 * Turns a JSON object into a card by looking up the factory registered for its "ctype" and
 * delegating to it. An unknown type, or a registry entry that is not an ICardFactory, gives null.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

import unnamed.CardFactoryRegistry;

public class ComplexCardParseHelper {

    @Nullable
    public static Card createFrom(JSONObject json) {
        if (json == null) {
            return null;
        }
        Object object = CardFactoryRegistry.getFactory(json.optString("ctype"));
        if (object instanceof ICardFactory) {
            return ((ICardFactory) object).createFrom(json);
        }
        return null;
    }
}
