package com.wellatro.news.ui.newslist.newstructure.card.helper;

import com.wellatro.news.data.card.Card;

/** Shares the document of a card. */
public interface IShareDocHelper<T extends Card> {
    void shareDoc(T card);

    void reportShareDoc(T card);
}
