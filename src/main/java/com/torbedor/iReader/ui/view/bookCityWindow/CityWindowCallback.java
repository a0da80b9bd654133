package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * Told that a window of a type was hidden, so another one waiting may show.
 */
public interface CityWindowCallback {
    void onWindowHidden(int type);
}
