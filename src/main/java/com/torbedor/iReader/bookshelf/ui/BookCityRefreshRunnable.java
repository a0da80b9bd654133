/*
 * Refreshes the fragment's book-city window when the runnable runs, and skips the refresh while
 * the fragment has no such window.
 */
package com.torbedor.iReader.bookshelf.ui;

/**
 * Refreshes the book-city window, if one is showing.
 */
public class BookCityRefreshRunnable implements Runnable {
    private final BookShelfFragment fragment;

    public BookCityRefreshRunnable(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.bookCityWindow != null) {
            fragment.bookCityWindow.refresh();
        }
    }
}
