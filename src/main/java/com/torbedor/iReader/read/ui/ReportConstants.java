package com.torbedor.iReader.read.ui;

/**
 * Names of the reader's statistics events.
 */
public class ReportConstants {

    public static class OpenBookEvent {
        /** A book failed to open (with its details). */
        public static final String OPEN_BOOK = "open_book";
    }
}
