package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/** The "no more" item at the end of the discovery list. */
public class DiscoveryLoadingFinishCard extends Card {
    private static final long serialVersionUID = 1L;

    public DiscoveryLoadingFinishCard() {
        cType = "fake_discovery_loading_finish";
        id = cType;
    }
}
