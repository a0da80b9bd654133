package com.torbedor.iReader.bookshelf.ui;

/**
 * Shows the shelf data again on the main thread.
 */
public class RefreshShelfRunnable implements Runnable {
    private final BookShelfFragment fragment;

    public RefreshShelfRunnable(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshShelfData();
    }
}
