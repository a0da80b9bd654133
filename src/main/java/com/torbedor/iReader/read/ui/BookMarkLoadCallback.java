package com.torbedor.iReader.read.ui;

/**
 * Runs once the book's bookmarks are loaded: the highlighter draws them.
 */
public class BookMarkLoadCallback implements Runnable {
    public final BookBrowserFragment fragment;

    public BookMarkLoadCallback(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getHandler() != null) {
            fragment.getHandler().sendEmptyMessage(309);
        }
    }
}
