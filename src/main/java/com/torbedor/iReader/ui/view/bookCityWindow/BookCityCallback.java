package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * Told when the book store window over a screen is shown or closed.
 */
public interface BookCityCallback extends BookCityWindowListener {
}
