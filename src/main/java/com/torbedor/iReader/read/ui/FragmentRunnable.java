package com.torbedor.iReader.read.ui;

/**
 * The fragment's pending task: runs the menu refresh that waited for the book to be laid out.
 */
public class FragmentRunnable implements Runnable {

    public final BookBrowserFragment fragment;

    public FragmentRunnable(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isDestroyed || fragment.layoutCore == null) {
            return;
        }
        fragment.layoutCore.onRefreshInfobar();
    }
}
