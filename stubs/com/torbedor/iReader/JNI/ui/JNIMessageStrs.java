package com.torbedor.iReader.JNI.ui;

/**
 * Stands in for the book layout engine's (native library) two texts sent with an engine message (e.g. a word and its link).
 */
public class JNIMessageStrs {
    public String str1;
    public String str2;
}
