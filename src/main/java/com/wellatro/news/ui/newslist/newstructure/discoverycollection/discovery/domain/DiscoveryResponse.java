/*
 * Discovery refresh response: a card list plus a noHistory flag, both handed unchanged to the ad
 * card list base response.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain;

import com.wellatro.news.data.card.Card;

import java.util.List;

import unnamed.AdCardListResponse;

public class DiscoveryResponse extends AdCardListResponse<Card> {

    public DiscoveryResponse(List<Card> cardList, boolean noHistory) {
        super(cardList, noHistory);
    }
}
