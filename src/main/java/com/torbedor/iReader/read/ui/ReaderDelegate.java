package com.torbedor.iReader.read.ui;

/**
 * A delegate an embedding screen can attach to the reader (see BookBrowserFragment.setReaderDelegate).
 */
public class ReaderDelegate {
}
