package com.torbedor.iReader.JNI.highlight;

import android.graphics.RectF;

/**
 * Stands in for the book layout engine's (native library) description of one mark being drawn.
 */
public class MarkRenderDrawParam {
    public RectF markRect;
    public RectF lineRect;
    public int lineState;
    public long markId;
    public int markType;
    public int chapterIndex;
    public int paragraphID;
    public int paragraphSrcOffset;
}
