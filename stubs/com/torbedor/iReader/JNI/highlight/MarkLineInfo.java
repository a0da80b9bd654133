package com.torbedor.iReader.JNI.highlight;

import android.graphics.RectF;

/**
 * Stands in for the book layout engine's (native library) geometry of a selection: the first and
 * last marked characters and their lines.
 */
public class MarkLineInfo {
    public RectF topMarkRect = new RectF();
    public RectF topLineRect = new RectF();
    public RectF bottomMarkRect = new RectF();
    public RectF bottomLineRect = new RectF();
    public boolean isVerticalLayout;
}
