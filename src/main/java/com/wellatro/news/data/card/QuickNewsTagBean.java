package com.wellatro.news.data.card;

/** The quick news tag a card is listed under: which tag (its from id) the card comes from. */
public class QuickNewsTagBean {
    private final String from;

    public QuickNewsTagBean(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
