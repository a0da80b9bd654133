package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.view.bookCityWindow.BookCityCallback;

/**
 * The book store window over the reader: its state is kept, and the page is redrawn when it closes (the store may have changed the book).
 */
public class ReadBookCityCallback implements BookCityCallback {
    public final BookBrowserFragment fragment;

    public ReadBookCityCallback(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBookCityShow() {
        fragment.bookCityUpdated = false;
    }

    @Override
    public void onBookCityClose() {
        fragment.bookCityWindow = null;
        if (fragment.bookCityUpdated && fragment.getHandler() != null) {
            fragment.getHandler().sendEmptyMessage(411);
        }
    }
}
