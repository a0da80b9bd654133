package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * Told when a book city window has finished showing or hiding.
 */
public interface StateListener {
    void onStateChanged(boolean shown);
}
