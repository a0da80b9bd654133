package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/** The day header put before the first quick news item of each day. */
public class QuickNewsDateCard extends Card {
    private static final long serialVersionUID = 1L;

    public Card relatedCard;

    public static QuickNewsDateCard create(Card relatedCard) {
        QuickNewsDateCard card = new QuickNewsDateCard();
        card.relatedCard = relatedCard;
        card.cType = "fake_quick_news_date";
        card.id = relatedCard.id + card.cType;
        card.date = relatedCard.date;
        return card;
    }
}
