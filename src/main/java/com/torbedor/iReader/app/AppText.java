package com.torbedor.iReader.app;

import com.chaozh.iReaderFree.R;

/**
 * Texts the reader shows while it loads.
 */
public class AppText {
    /** "Opening..." of the loading dialog. */
    public static final String loadingTip = APP.getString(R.string.opening_tip);
}
