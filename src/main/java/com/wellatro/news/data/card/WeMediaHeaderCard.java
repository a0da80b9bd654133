/*
 * Adapts a WeMediaHeader into a Card, so a header can sit in a card list next to the card it
 * belongs to. It forwards both header calls to the wrapped object.
 */
package com.wellatro.news.data.card;

import com.wellatro.news.data.Channel;

import unnamed.WeMediaHeader;

/**
 * Wrapper of WeMediaHeader.
 */
public class WeMediaHeaderCard extends Card implements WeMediaHeader {

    private static final long serialVersionUID = 7562397777080848337L;
    private final WeMediaHeader weMediaHeader;
    public Card relatedCard;


    /**
     * relatedCard must be non-null, because its id is read here. The derived id keeps the header
     * distinct from its card: related id "abc" becomes "abcfake_wemedia_header".
     */
    public WeMediaHeaderCard(WeMediaHeader header, Card relatedCard) {
        this.weMediaHeader = header;
        this.relatedCard = relatedCard;
        this.cType = "fake_wemedia_header";
        this.id = relatedCard.id + cType;
    }

    public static WeMediaHeaderCard create(WeMediaHeader weMediaHeader, Card relatedCard) {
        return new WeMediaHeaderCard(weMediaHeader, relatedCard);
    }

    @Override
    public Channel getWeMediaChannel() {
        return weMediaHeader.getWeMediaChannel();
    }

    @Override
    public boolean showBookButtuon() {
        return weMediaHeader.showBookButtuon();
    }
}
