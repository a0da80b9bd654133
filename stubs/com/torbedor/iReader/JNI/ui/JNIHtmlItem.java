package com.torbedor.iReader.JNI.ui;

/**
 * Stands in for the book layout engine's (native library) HTML block inserted into a page: a file, or the markup itself.
 */
public class JNIHtmlItem {
    /** The HTML file to lay out, or "" when the markup is in htmlData. */
    public String htmlPath;
    /** The markup as UTF-8 bytes. */
    public byte[] htmlData;
}
