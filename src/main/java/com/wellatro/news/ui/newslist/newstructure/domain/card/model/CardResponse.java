/*
 * Carries a card result as either a list position or a card. Each create method sets only one
 * field, leaving mCard null or mPos at zero.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card.model;

import com.wellatro.news.data.card.Card;

public class CardResponse {
    public Card mCard;
    public int mPos;

    public static CardResponse create(int pos) {
        CardResponse cardResponse = new CardResponse();
        cardResponse.mPos = pos;
        return cardResponse;
    }

    public static CardResponse create(Card card) {
        CardResponse cardResponse = new CardResponse();
        cardResponse.mCard = card;
        return cardResponse;
    }
}
