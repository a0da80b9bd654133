package com.wellatro.news.ui.newslist.newstructure.card.helper;

import com.wellatro.news.data.card.Card;

/** Adds a card to the favorites or removes it, telling the callback how it went. */
public interface IFavoriteHelper<T extends Card> {
    void favoriteDoc(T card, FavoriteActionCallback cb);

    void unFavoriteDoc(T card, FavoriteActionCallback cb);

    void reportFavoriteDoc(T card);

    void reportUnFavoriteDoc(T card);

    interface FavoriteActionCallback {
        void onSuccess();

        void onError(int errorCode);
    }
}
