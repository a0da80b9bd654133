/*
 * Fills the book's chapter list, then clears waitingChapterLoad and hides the progress dialog
 * before signalling the handler, so the handler sees the flag already cleared.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.APP;

/**
 * Loads the book's chapter list off the main thread, then reopens the book (message 90004).
 */
public class ChapLoadCallback implements Runnable {
    public final BookBrowserFragment fragment;
    public final boolean hasBookChapters;
    public final int bookId;

    public ChapLoadCallback(BookBrowserFragment fragment, boolean hasBookChapters, int bookId) {
        this.fragment = fragment;
        this.hasBookChapters = hasBookChapters;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        if (fragment.book != null) {
            // Passes true only when hasBookChapters is false.
            fragment.book.getChapterList(!hasBookChapters);
        }
        fragment.waitingChapterLoad = false;
        APP.hideProgressDialog();
        if (fragment.getHandler() != null) {
            fragment.getHandler().sendEmptyMessage(90004);
        }
    }
}
