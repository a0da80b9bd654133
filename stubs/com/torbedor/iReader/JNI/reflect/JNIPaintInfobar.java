package com.torbedor.iReader.JNI.reflect;

/**
 * Stands in for the book layout engine's (native library) info bar painter: the lightness the
 * info bar colours are drawn with (0 or below: unchanged).
 */
public class JNIPaintInfobar {
    public static float mColorLightPercent;
}
