/*
 * Posted to the main thread after the shelf cache loads; asks the fragment's shelf adapter to
 * rebind its cells, and skips when there is no adapter yet.
 */
package com.torbedor.iReader.bookshelf.ui;

/**
 * Redraws the shelf grid from the cache.
 */
public class ShelfNotifyRunnable implements Runnable {
    private final BookShelfFragment fragment;

    public ShelfNotifyRunnable(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BookShelfAdapter adapter = BookShelfFragment.accessShelfAdapter(fragment);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
