package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * Told when a common (book store) window is shown over a screen and when it closes.
 */
public interface WindowListener {
    void onWindowShow();

    void onWindowClose();
}
