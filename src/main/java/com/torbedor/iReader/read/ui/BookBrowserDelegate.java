package com.torbedor.iReader.read.ui;

/**
 * The reader's browser delegate slot.
 */
public class BookBrowserDelegate {
}
