package com.torbedor.iReader.read.ui;

/**
 * A helper an embedding screen can attach to the reader (see BookBrowserFragment.setReadHelper).
 */
public class ReadHelper {
}
