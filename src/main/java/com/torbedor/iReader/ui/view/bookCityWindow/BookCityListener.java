package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * Hears the book-city window over the shelf showing and closing.
 */
public interface BookCityListener {
    void onShow();

    void onClose();
}
