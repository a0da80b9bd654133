package com.torbedor.iReader.JNI.engine;

/**
 * An error of the native engine: the engine fills in its code.
 */
public class ZLError {
    public int code;

    @Override
    public String toString() {
        return "code=" + code;
    }
}
