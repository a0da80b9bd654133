package com.wellatro.thor.presentation;

import java.util.List;

/**
 * Adapter behind a RefreshView's list: it takes a whole new list of items at once.
 */
public interface IRefreshAdapter<Item> {
    /**
     * The flag's meaning is the adapter's own (refresh, keep footer, clear ads...).
     */
    void resetList(List<Item> list, boolean flag);

    boolean isEmpty();
}
