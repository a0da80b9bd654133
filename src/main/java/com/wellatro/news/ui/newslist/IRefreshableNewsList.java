package com.wellatro.news.ui.newslist;

/** A page of the channel pager whose news list can be refreshed from outside. */
public interface IRefreshableNewsList {
    /** Reloads the list; fromUser says whether the user asked for it. */
    void refreshData(boolean fromUser);
}
