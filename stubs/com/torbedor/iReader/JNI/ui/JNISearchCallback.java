package com.torbedor.iReader.JNI.ui;

/**
 * Stands in for the book layout engine's (native library) callback reporting a text search.
 */
public interface JNISearchCallback {
    void onSearchStart();

    void onFind(String positionStart, String positionEnd, String summary);

    void onSearchEnd(boolean cancelled);
}
