package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * Told when a window of a type is shown or hidden by the CityWindowManager.
 */
public interface CityStateListener {
    void onStateChanged(int type, boolean shown);
}
