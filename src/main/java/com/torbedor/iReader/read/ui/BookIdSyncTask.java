package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.DB.DBAdapter;

/**
 * Stores the book's (new) store id in its shelf record, off the main thread.
 */
public class BookIdSyncTask implements Runnable {

    public final BookBrowserFragment fragment;

    public BookIdSyncTask(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.book != null && fragment.book.getBookItem() != null && fragment.book.getBookItem().mID > 0) {
            DBAdapter.getInstance().updateBook(fragment.book.getBookItem());
        }
    }
}
