/*
 * Asks the layout engine to redraw the page with onRefreshPage(false), and skips this once the
 * fragment is destroyed or has no layout engine.
 */
package com.torbedor.iReader.read.ui;

/**
 * Redraws the current page of the open book.
 */
public class BookBrowserRefreshRunnable implements Runnable {

    public final BookBrowserFragment fragment;

    public BookBrowserRefreshRunnable(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isDestroyed && fragment.layoutCore != null) {
            fragment.layoutCore.onRefreshPage(false);
        }
    }
}
