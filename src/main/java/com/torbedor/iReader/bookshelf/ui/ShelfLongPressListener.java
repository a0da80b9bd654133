package com.torbedor.iReader.bookshelf.ui;

import unnamed.LongPressListener;

/**
 * The shelf's long-press listener (LongPressListener declares no calls yet).
 */
public class ShelfLongPressListener implements LongPressListener {
    private final BookShelfFragment fragment;

    public ShelfLongPressListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }
}
