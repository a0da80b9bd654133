package com.torbedor.iReader.bookshelf.ui;

/**
 * The book has been opened: the shelf takes taps again.
 */
public class OpenBookResetRunnable implements Runnable {
    private final BookShelfFragment fragment;

    public OpenBookResetRunnable(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BookShelfFragment.accessSetOpenAnimating(fragment, false);
        BookShelfFragment.accessSetOpenAnimatingFlag(fragment, false);
    }
}
