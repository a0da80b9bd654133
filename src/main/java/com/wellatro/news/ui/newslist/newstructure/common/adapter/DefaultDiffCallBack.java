/*
 * Diff callback that matches items with equals and always reports their content as changed, so
 * every matched item counts as updated.
 */
package com.wellatro.news.ui.newslist.newstructure.common.adapter;

import java.util.List;

public class DefaultDiffCallBack<T> extends CommonDiffCallBack<T> {
    public DefaultDiffCallBack(List<T> old, List<T> news) {
        super(old, news);
    }

    @Override
    public boolean isItemTheSame(T oldItem, T newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean isContentTheSame(T oldItem, T newItem) {
        return false;
    }
}
