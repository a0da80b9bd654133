package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.bookshelf.ui.bookDetail.BookDetailPanel;

import unnamed.BookHolder;

/**
 * The buttons of the book detail panel: the dialog closes, then the book opens, or the selected
 * books are deleted.
 */
public class DetailActionListener implements BookDetailPanel.ActionListener {
    private final BookShelfFragment fragment;

    public DetailActionListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int action, BookHolder book) {
        if (fragment.bookDetailDialog != null) {
            fragment.bookDetailDialog.dismiss();
        }
        if (action == BookDetailPanel.ACTION_READ) {
            BookShelfFragment.accessOpenBookWithCheck(fragment, book, null, BookShelfFragment.OpenMode.NONE);
        } else if (action == BookDetailPanel.ACTION_DELETE) {
            BookShelfFragment.accessStartDeleteTask(fragment, false);
        }
    }
}
