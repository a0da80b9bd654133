package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A question-and-answer card: the question (title, source, url) and how many answers it has.
 */
public class QACardItem extends Card {
    private static final long serialVersionUID = 1L;

    public int count;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        QACardItem card = new QACardItem();
        Card.fromJson(card, json);
        card.count = json.optInt("answer_count");
        return card;
    }
}
