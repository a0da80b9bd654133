package com.torbedor.iReader.bookshelf.ui;

/**
 * The selection changed: the counts, "select all" and the bottom bar follow it.
 */
public class SelectionChangeListener implements BookShelfStateManager.SelectionListener {
    private final BookShelfFragment fragment;

    public SelectionChangeListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(int count) {
        fragment.refreshBottomBar();
    }
}
