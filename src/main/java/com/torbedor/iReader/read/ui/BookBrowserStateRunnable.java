package com.torbedor.iReader.read.ui;

/**
 * Saves where the reader stands (reading progress of the open book).
 */
public class BookBrowserStateRunnable implements Runnable {

    public final BookBrowserFragment fragment;

    public BookBrowserStateRunnable(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isDestroyed && fragment.book != null) {
            fragment.book.saveReadProgress(0.0F, 0.0F);
        }
    }
}
