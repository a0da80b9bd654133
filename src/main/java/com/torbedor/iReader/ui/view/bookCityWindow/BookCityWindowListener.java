package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * Told when the book store window is shown or closed.
 */
public interface BookCityWindowListener {
    void onBookCityShow();

    void onBookCityClose();
}
