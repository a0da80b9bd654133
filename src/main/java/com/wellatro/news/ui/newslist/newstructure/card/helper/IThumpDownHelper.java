package com.wellatro.news.ui.newslist.newstructure.card.helper;

import com.wellatro.news.data.card.Card;

/** Thumbs a card down; returns whether the thumb down was done. */
public interface IThumpDownHelper<T extends Card> {
    boolean thumbDownDoc(T card);

    void reportThumbDownDoc(T card);
}
