package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * A touch landed outside a common window's content.
 */
public interface OutsideTouchListener {
    void onOutsideTouch();
}
