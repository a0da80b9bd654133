package com.torbedor.iReader.bookshelf.ui;

import unnamed.LongPressListener;

/**
 * The shelf's long-press listener: a long press on a cell enters the shelf's edit mode with that cell selected.
 */
public class ShelfLongPressListener implements LongPressListener {
    private final BookShelfFragment fragment;

    public ShelfLongPressListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLongPress(BookImageView view) {
        fragment.changeMode(BookShelfFragment.ShelfMode.Edit_Normal, view, null);
    }
}
