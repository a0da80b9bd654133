package com.torbedor.iReader.JNI.reflect;

import android.graphics.Typeface;

import java.io.File;

/**
 * A cached typeface and the font file it was made from.
 */
public class TypefaceItem {
    public File file;
    public Typeface tf;
}
