package com.wellatro.news.ui.newslist.newstructure.card.helper;

import com.wellatro.news.data.card.Card;

/** Opens the document of a card, and reports each way of opening it. */
public interface IOpenDocHelper<T extends Card> {
    void openDoc(T card);

    void openDocFromComment(T card);

    void openDocInBrowser(T card);

    void reportOpenDoc(T card);

    void reportOpenDocFromComment(T card);

    void reportOpenDocInBrowser(T card);
}
