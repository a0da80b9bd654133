package com.torbedor.iReader.bookshelf.ui;

import unnamed.BookHolder;
import unnamed.FolderDragListener;

/**
 * A book dragged out of an open folder: the folder closes and the book goes onto the shelf.
 */
public class ShelfDragListener implements FolderDragListener {
    private final BookShelfFragment fragment;

    public ShelfDragListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDragOut(BookHolder book, BookDragView dragView) {
        BookShelfFragment.accessCloseFolder(fragment, book, dragView);
    }
}
