package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import unnamed.BookHolder;

/**
 * A tap on a book of the open folder: in edit mode it selects the book, otherwise it opens it.
 */
public class FolderOpenListener implements FolderBookAdapter.OpenListener {
    private final BookShelfFragment fragment;

    public FolderOpenListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpen(BookHolder book, View view) {
        if (BookShelfStateManager.getInstance().getMode() == BookShelfFragment.ShelfMode.Edit_Normal) {
            if (view instanceof BookImageView) {
                BookShelfFragment.accessOnEditItemClick(fragment, 1, (BookImageView) view);
            }
        } else if (BookShelfFragment.accessPrepareOpenBook(fragment, book)) {
            BookShelfFragment.accessOpenBookWithCheck(fragment, book, view, BookShelfFragment.OpenMode.Animation);
        }
    }
}
