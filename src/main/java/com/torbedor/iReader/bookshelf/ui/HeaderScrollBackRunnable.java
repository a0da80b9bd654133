package com.torbedor.iReader.bookshelf.ui;

/**
 * Starts moving the pulled header back (message 70100 of the shelf's handler).
 */
public class HeaderScrollBackRunnable implements Runnable {
    private final BookShelfFragment fragment;

    public HeaderScrollBackRunnable(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getHandler().sendEmptyMessage(70100);
    }
}
