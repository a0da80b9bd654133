package com.wellatro.news.ui.newslist.newstructure.card.helper;

import com.wellatro.news.data.card.Card;

/** Thumbs a card up; returns whether the thumb up was done. */
public interface IThumpUpHelper<T extends Card> {
    boolean thumbUpDoc(T card);

    void reportThumbUpDoc(T card);
}
