package com.torbedor.iReader.bookshelf.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A book cover drawn on the shelf: its bitmap and size, and whether it shows the download
 * progress.
 */
public abstract class BookCover extends Drawable {

    public abstract Bitmap getCoverBitmap();

    public abstract int getCoverWidth();

    public abstract int getCoverHeight();

    public abstract void setShowProgress(boolean show);
}
