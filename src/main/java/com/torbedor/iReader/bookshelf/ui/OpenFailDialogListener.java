/*
 * Footer listener of the open-failure dialog: the constructor keeps the book, its view and open
 * mode, and on the yes button the file at the path PATH.getBookNameCheckOpenFail derives from the
 * book's file path is deleted before the fragment opens the book with that view and mode.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import unnamed.BookHolder;

/**
 * The answer to "the book failed to open last time": repair drops the failure mark and opens
 * the book again.
 */
public class OpenFailDialogListener implements IDefaultFooterListener {
    private final BookShelfFragment fragment;
    private final BookHolder book;
    private final View view;
    private final BookShelfFragment.OpenMode mode;

    public OpenFailDialogListener(BookShelfFragment fragment, BookHolder book, View view, BookShelfFragment.OpenMode mode) {
        this.fragment = fragment;
        this.book = book;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onEvent(int what, Object msg) {
        // Any other button leaves that file in place and opens nothing.
        if (what == BUTTON_YES) {
            FILE.delete(PATH.getBookNameCheckOpenFail(book.filePath));
            BookShelfFragment.accessDoOpenBook(fragment, book, view, mode);
        }
    }
}
