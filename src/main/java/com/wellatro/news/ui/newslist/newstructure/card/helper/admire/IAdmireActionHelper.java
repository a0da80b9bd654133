package com.wellatro.news.ui.newslist.newstructure.card.helper.admire;

/** Follows or unfollows the author of an item, opens the author's page and asks the follow state. */
public interface IAdmireActionHelper<T> {
    void admire(T item, IUiCallback uiCallback);

    void dislike(T item, IUiCallback uiCallback);

    void launchSource(T item, IUiCallback uiCallback);

    void requestStatus(T item, IUiCallback uiCallback);

    /** Told the follow state and whether a request is still running. */
    interface IUiCallback {
        void onStatus(boolean hasSubscribed, boolean isLoading);
    }
}
