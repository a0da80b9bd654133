/*
 * Passes each scroll of the shelf grid to the grid's ScrollCallback as one flag: whether the grid
 * sits at its top. Scroll state changes are ignored.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.widget.AbsListView;

/**
 * The shelf grid's scroll listener: passes the scroll on to the grid's scroll callback.
 */
public class ShelfScrollListener implements AbsListView.OnScrollListener {
    private final BookShelfFragment fragment;

    public ShelfScrollListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The grid is looked up on every call, so nothing happens while the fragment has no grid.
        ViewGridBookShelf grid = BookShelfFragment.accessGridView(fragment);
        if (grid != null && grid.scrollCallback != null) {
            grid.scrollCallback.onScroll(grid.isAtTop());
        }
    }
}
