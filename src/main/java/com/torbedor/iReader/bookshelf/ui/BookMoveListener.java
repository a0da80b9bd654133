package com.torbedor.iReader.bookshelf.ui;

import unnamed.ShelfCacheManager;

/**
 * A book moved inside a grid: the shelf is shown again in its new order.
 */
public class BookMoveListener implements OnBookMoveListener {
    private final BookShelfFragment fragment;

    public BookMoveListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBookMoved(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            ShelfCacheManager.getInstance().invalidate();
            BookShelfFragment.accessPostRefresh(fragment);
        }
    }
}
