/*
 * Turns a JSON string into a Card for data binding. canAppliedTo does the parsing and caches the
 * card in a field, and apply only returns that cached card. So apply must follow canAppliedTo on
 * the same string, and any parse failure leaves the field null and reports false.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.chameleonParser;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ComplexCardParseHelper;

import org.json.JSONObject;

import unnamed.ValueParser;

public class StringToCardValueParser implements ValueParser<Card> {
    private Card card;

    @Override
    public boolean canAppliedTo(String resource) {
        try {
            card = ComplexCardParseHelper.createFrom(new JSONObject(resource));
        } catch (Exception e) {
            card = null;
        }
        return card != null;
    }

    @Override
    public Card apply(String resource) {
        return card;
    }
}
