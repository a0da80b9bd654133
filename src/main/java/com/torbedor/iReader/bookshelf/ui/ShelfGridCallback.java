package com.torbedor.iReader.bookshelf.ui;

import unnamed.BookHolder;

/**
 * Taps on the main shelf grid: in edit mode a tap selects (or opens a folder), otherwise a folder
 * opens and a book opens with the cover animation.
 */
public class ShelfGridCallback implements ViewGridBookShelf.GridCallback {
    private final BookShelfFragment fragment;

    public ShelfGridCallback(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, BookImageView view) {
        if (BookShelfStateManager.getInstance().getMode() == BookShelfFragment.ShelfMode.Edit_Normal) {
            BookShelfFragment.accessOnEditItemClick(fragment, 0, view);
        } else if (view.isFolderMode) {
            BookShelfFragment.accessOpenFolderView(fragment, view);
        } else {
            BookHolder book = view.getBook(0);
            if (book != null && BookShelfFragment.accessPrepareOpenBook(fragment, book)) {
                BookShelfFragment.accessOpenBookWithCheck(fragment, book, view, BookShelfFragment.OpenMode.Animation);
            }
        }
    }
}
