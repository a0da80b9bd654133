package com.torbedor.iReader.JNI.ui;

/**
 * Stands in for the book layout engine's (native library) callback asking for a chapter's DRM token.
 */
public interface JNITokenLoader {
    /** The DRM token of the book chapter (null when there is none). */
    byte[] loadToken(int bookId, int chapterId);
}
