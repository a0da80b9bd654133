package com.torbedor.iReader.JNI.ui;

import android.graphics.RectF;

/**
 * Stands in for the book layout engine's (native library) callback asking the page view to draw or clear selection rectangles.
 */
public interface JNIGLRender {
    void addRectF(RectF rectF);

    void delRectF(RectF rectF);

    void clrShap();
}
