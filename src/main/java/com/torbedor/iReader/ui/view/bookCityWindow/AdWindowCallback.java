package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * Told when an ad window over a screen is shown or closed.
 */
public interface AdWindowCallback {
    void onAdWindowShow(int type);

    void onAdWindowClose(int type);
}
