/*
 * Builds a card for the knowledge content type that fills only the fields Card.fromJson sets;
 * nothing specific to QACardItem is read here.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "knowledge")
public class KnowledgeCard extends QACardItem {

    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        KnowledgeCard card = new KnowledgeCard();
        Card.fromJson(card, json);
        return card;
    }

}
