package com.torbedor.iReader.read.ui;

/**
 * An extension an embedding screen can attach to the reader (see BookBrowserFragment.setReaderExtension).
 */
public class ReaderExtension {
}
