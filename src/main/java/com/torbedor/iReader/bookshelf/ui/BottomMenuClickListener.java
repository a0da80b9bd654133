package com.torbedor.iReader.bookshelf.ui;

import unnamed.BottomMenuListener;

/**
 * The shelf's listener of the edit bottom bar (BottomMenuListener declares no calls yet).
 */
public class BottomMenuClickListener implements BottomMenuListener {
    private final BookShelfFragment fragment;

    public BottomMenuClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }
}
