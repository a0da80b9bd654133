/*
 * Calls collapseSign on the fragment when run, so the collapse can be posted to a handler or
 * delayed.
 */
package com.torbedor.iReader.bookshelf.ui;

/**
 * Folds the sign header back up.
 */
public class CollapseHeaderRunnable implements Runnable {
    private final BookShelfFragment fragment;

    public CollapseHeaderRunnable(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.collapseSign();
    }
}
