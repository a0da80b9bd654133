package com.torbedor.iReader.bookshelf.ui;

import unnamed.ShelfCacheManager;

/**
 * Reads the shelf cache off the main thread, then redraws the grid.
 */
public class ShelfLoadTask implements Runnable {
    private final BookShelfFragment fragment;

    public ShelfLoadTask(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ShelfCacheManager.getInstance().loadSync();
        fragment.getHandler().post(new ShelfNotifyRunnable(fragment));
    }
}
