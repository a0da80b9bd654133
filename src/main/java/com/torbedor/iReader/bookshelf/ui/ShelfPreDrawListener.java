package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

/**
 * After a dropped book has been laid out on the shelf (once): the shelf's drag state is cleared.
 */
public class ShelfPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final BookShelfFragment fragment;
    private final ViewTreeObserver observer;

    public ShelfPreDrawListener(BookShelfFragment fragment, ViewTreeObserver observer) {
        this.fragment = fragment;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        ViewGridBookShelf grid = BookShelfFragment.accessGridView(fragment);
        if (grid != null) {
            grid.resetDrag();
        }
        return true;
    }
}
