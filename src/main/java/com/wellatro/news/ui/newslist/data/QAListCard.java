/*
 * Reads a question-and-answer list card from JSON in two steps: ComplexListCard.fromJSON fills the
 * shared list fields, then parseContentCards runs on the filled card. createFrom goes through the
 * same path.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import org.json.JSONObject;

/** A list of questions and answers, shown under a common header. */
public class QAListCard extends ComplexListCard<Card> {
    private static final long serialVersionUID = 1L;

    public static QAListCard fromJSON(JSONObject json) {
        QAListCard card = new QAListCard();
        ComplexListCard.fromJSON(card, json);
        card.parseContentCards();
        return card;
    }

    @Override
    public Card createFrom(JSONObject json) {
        return fromJSON(json);
    }
}
