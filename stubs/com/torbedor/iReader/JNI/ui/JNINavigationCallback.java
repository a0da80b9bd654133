package com.torbedor.iReader.JNI.ui;

/**
 * Stands in for the book layout engine's (native library) callback when a jump in the book has been laid out.
 */
public interface JNINavigationCallback {
    void onNavigationSuccess();
}
