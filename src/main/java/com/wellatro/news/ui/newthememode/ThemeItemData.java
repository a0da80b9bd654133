package com.wellatro.news.ui.newthememode;

import com.wellatro.news.data.card.Card;

/**
 * One item of a horizontally scrolled card list: the card it shows.
 */
public class ThemeItemData {
    public Card card;

    public ThemeItemData(Card card) {
        this.card = card;
    }
}
