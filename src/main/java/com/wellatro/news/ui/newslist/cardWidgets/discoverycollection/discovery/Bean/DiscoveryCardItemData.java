package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.Bean;

import com.wellatro.news.data.card.Card;

/**
 * One item of a discovery card's horizontal list: the card shown and how it is shown (the view
 * type of the list's adapter).
 */
public class DiscoveryCardItemData {
    public final int displayCard;
    public final Card data;

    public DiscoveryCardItemData(int displayCard, Card data) {
        this.displayCard = displayCard;
        this.data = data;
    }
}
