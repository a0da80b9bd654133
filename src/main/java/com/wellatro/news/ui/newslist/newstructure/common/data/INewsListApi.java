package com.wellatro.news.ui.newslist.newstructure.common.data;

import java.util.List;

import unnamed.ApiTask;
import unnamed.ListApi;

/**
 * A list API that also exposes its underlying {@link ApiTask}.
 */
public interface INewsListApi<Item> extends ListApi<Item> {
    /**
     * This exposes the task behind the list so callers can inspect its results.
     */
    public ApiTask getBaseApiTask();

    @Override
    int getChannelRefreshType();

    @Override
    int getRefreshCount();

    @Override
    int getOffset();

    @Override
    List<Item> getResultList();

    @Override
    boolean hasMore();
}
