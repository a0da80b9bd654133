package com.torbedor.iReader.JNI.engine;

/**
 * Stands in for the book layout engine's (native library) callback while it counts the pages of a book.
 */
public interface JNIDividePageCallback {
    void onStart();

    void onChange(int progress);

    void onEnd();
}
