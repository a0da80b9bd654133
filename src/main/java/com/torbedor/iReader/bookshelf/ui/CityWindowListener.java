package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.ui.view.bookCityWindow.BookCityListener;

/**
 * The book-city window over the shelf: once closed, the shelf lets it go.
 */
public class CityWindowListener implements BookCityListener {
    private final BookShelfFragment fragment;

    public CityWindowListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onClose() {
        BookShelfFragment.accessSetBookCityWindow(fragment, null);
    }
}
