package com.torbedor.iReader.app;

import com.chaozh.iReaderFree.R;

/**
 * Texts the reader shows while it works.
 */
public class AppConstants {
    /** "Processing..." of the progress dialog. */
    public static final String PROGRESS_TIP = APP.getString(R.string.dealing_tip);
}
