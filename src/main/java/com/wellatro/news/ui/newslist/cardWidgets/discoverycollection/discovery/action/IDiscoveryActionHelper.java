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

    /** The rest are what only one of the layouts does (a header, clicks by card or position). */
    default void onClickHeader(DiscoveryCard card) {
    }

    default void onClickViewHolder(Card card) {
    }

    default void onClick(Card docCard, int posInContentList) {
    }

    default void reportClickViewHolder(Card docCard, int posInContentList) {
    }

    default void reportClickViewHolder(DiscoveryCard.DiscoveryItemCard itemCard, int posInContentList) {
    }

    default void setPosInPage(int posInPage) {
    }
}
