package com.torbedor.iReader.read.ui;

import unnamed.BookUpdateManager;

/**
 * The answer to the serial update query: a finished book is marked so in its record and in the catalog; new chapters are reloaded (message 141).
 */
public class BookUpdateCallback implements BookUpdateManager.Callback {
    public final BookBrowserFragment fragment;

    public BookUpdateCallback(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(boolean success, int bookId, int newChapters, boolean finished) {
        if (!success || fragment.getHandler() == null) {
            return;
        }
        if (finished) {
            fragment.getHandler().obtainMessage(-114, Integer.valueOf(1)).sendToTarget();
        }
        fragment.getHandler().obtainMessage(141, Boolean.valueOf(newChapters > 0)).sendToTarget();
    }
}
