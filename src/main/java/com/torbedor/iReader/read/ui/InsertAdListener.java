package com.torbedor.iReader.read.ui;

import android.graphics.RectF;

/**
 * Told where on the screen the page leaves room for an inserted ad.
 */
public interface InsertAdListener {
    void onInsertAdArea(RectF rect);
}
