package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;

/**
 * Actions and reports of a discovery collection card shared by its layouts.
 */
public interface IDiscoveryActionHelper {
    void setDiscoveryCollectionCard(DiscoveryCard card);

    void reportCardExpose(Card docCard, int posInContentList);

    void reportClickHeader();

    void reportScrollLeft();
}
