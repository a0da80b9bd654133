package com.torbedor.iReader.ui.view.bookCityWindow;

import com.torbedor.iReader.DB.SPHelperTemp;

/**
 * Whether the book-city window may show over the shelf (a switch kept in the settings, off
 * until it is turned on).
 */
public class BookCityConfig {
    public static final String KEY_ENABLED = "bookCityEnabled";

    public static boolean isEnabled() {
        return SPHelperTemp.getInstance().getBoolean(KEY_ENABLED, false);
    }
}
