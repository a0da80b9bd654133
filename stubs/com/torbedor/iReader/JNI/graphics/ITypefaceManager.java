package com.torbedor.iReader.JNI.graphics;

import android.graphics.Typeface;

/**
 * Stands in for the book layout engine's (native library) font source: the engine asks it for
 * typefaces and font files by name.
 */
public interface ITypefaceManager {
    String getHyFontPath(String fontName);

    boolean isHyFontSupport(String fontName);

    boolean isSystemFontSupport(String fontName);

    Typeface getTypeFace(String name, int style);
}
