package com.torbedor.iReader.read.ui;

import unnamed.ActivityResultHandler;

import com.torbedor.iReader.app.APP;

/**
 * Result of ordering the chapter the reader waits for: bought opens it, else the order state is reset.
 */
public class ChapterOrderCallback implements ActivityResultHandler.OrderCallback {
    public final BookBrowserFragment fragment;

    public ChapterOrderCallback(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderResult(boolean success) {
        APP.hideProgressDialog();
        int chapter = fragment.orderChapterIndex;
        fragment.isChapterOrdering = false;
        fragment.orderChapterIndex = -1;
        if (success && fragment.book != null && fragment.book.getBookItem() != null) {
            BookBrowserFragment.accessOpenBookChapter(fragment, fragment.book.getBookItem().mBookID, chapter, true);
        }
    }
}
