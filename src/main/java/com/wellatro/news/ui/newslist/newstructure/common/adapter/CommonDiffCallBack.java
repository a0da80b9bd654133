/*
 * Adapts two item lists to DiffUtil: sizes come from the lists, with null counted as 0, and each
 * position-based question is answered by fetching both items and passing them to the subclass's
 * isItemTheSame or isContentTheSame.
 */
package com.wellatro.news.ui.newslist.newstructure.common.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Diff of an old and a new item list for a RecyclerView adapter; subclasses compare two items.
 * A null list counts as empty.
 */
public abstract class CommonDiffCallBack<T> extends DiffUtil.Callback {
    protected final List<T> oldList;
    protected final List<T> newList;

    public CommonDiffCallBack(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    public abstract boolean isItemTheSame(T oldItem, T newItem);

    public abstract boolean isContentTheSame(T oldItem, T newItem);

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks only for positions below the reported sizes, so a null list, reported as
        // size 0, is never read here.
        return isItemTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return isContentTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
