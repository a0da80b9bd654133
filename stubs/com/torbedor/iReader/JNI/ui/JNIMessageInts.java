package com.torbedor.iReader.JNI.ui;

/**
 * Stands in for the book layout engine's (native library) two numbers sent with an engine message.
 */
public class JNIMessageInts {
    public int x;
    public int y;
}
