package com.wellatro.news.ui.newslist.cardWidgets.daily;

/**
 * A view that shows a theme's subscription state and hears SubscriptionManager's changes.
 */
public interface AuthorSubscription<T> {
    T getAuthorBean();

    boolean needUpdateSubscribeStatus(T bean);

    void updateSubscribeStatus(T bean);
}
