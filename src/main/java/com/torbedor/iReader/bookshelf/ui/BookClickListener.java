/*
 * Opens the first book of a tapped book cell with the animated open mode, once the fragment's
 * preparation step agrees. Taps on other views, or on cells without a book, do nothing.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import unnamed.BookHolder;

/**
 * A tap on a book cell opens its book.
 */
public class BookClickListener implements View.OnClickListener {
    private final BookShelfFragment fragment;

    public BookClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BookHolder book = v instanceof BookImageView ? ((BookImageView) v).getBook(0) : null;
        if (book != null && BookShelfFragment.accessPrepareOpenBook(fragment, book)) {
            BookShelfFragment.accessOpenBookWithCheck(fragment, book, v, BookShelfFragment.OpenMode.Animation);
        }
    }
}
