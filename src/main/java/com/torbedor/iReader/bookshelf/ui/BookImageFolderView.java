/*
 * Measures folder-style cover views so that every instance shares one set of vertical layout
 * values. The first instance measured with a positive size computes these values, and later
 * instances copy them from static caches. Each instance still builds its own touch Rect from the
 * shared values and the inherited viewWidth.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class BookImageFolderView extends BookImageView {
    public static int cachedBottom = -1;
    public static int cachedCenter = -1;
    public static int cachedHeight = -1;
    public static int cachedPadding = -1;
    public static int cachedTop = -1;
    public Rect bounds = null;
    public int bottom = -1;
    public int top = -1;
    public int height = -1;
    public int center = -1;
    public int topPadding = Util.dipToPixel2(APP.getAppContext(), 13);

    public BookImageFolderView(Context context) {
        super(context);
        // Overwrites the 13 dip set by the field initializer, so topPadding is 0 for instances
        // built by these constructors.
        this.topPadding = 0;
    }

    public BookImageFolderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.topPadding = 0;
    }

    @Override // com.torbedor.iReader.bookshelf.ui.BookImageView
    public float getTitleOffset() {
        // Returns -1 until some instance has been measured.
        return cachedPadding;
    }

    @Override // com.torbedor.iReader.bookshelf.ui.BookImageView
    public Rect getTouchBounds() {
        return this.bounds;
    }

    @Override // android.view.View
    public void onMeasure(int i2, int i3) {
        int size = View.MeasureSpec.getSize(i2);
        // The first measured view computes the layout values shared by all folder views.
        if (cachedBottom == -1) {
            cachedPadding = this.topPadding;
            // Example with PADDING_TOP 10, PADDING_BOTTOM 20, coverHeight 200 and topPadding 0:
            // top is 110, bottom is 230 and height is 120.
            this.top = this.topPadding + PADDING_TOP + (coverHeight >> 1);
            cachedTop = this.top;
            this.bottom = PADDING_TOP + this.topPadding + PADDING_BOTTOM + coverHeight;
            cachedBottom = this.bottom;
            this.height = this.bottom - this.top;
            cachedHeight = this.height;
            this.center = PADDING_TOP + stackOffsetY + this.topPadding + (smallCoverHeight >> 1);
            cachedCenter = this.center;
            this.bounds = new Rect(PADDING_LEFT, PADDING_TOP + this.topPadding, viewWidth - PADDING_RIGHT, this.bottom - PADDING_BOTTOM);
            // A zero-size pass clears the marker so the next measure recomputes, though this
            // instance keeps the values it just got.
            if (size <= 0) {
                cachedBottom = -1;
            }
        } else {
            this.top = cachedTop;
            this.bottom = cachedBottom;
            this.height = cachedHeight;
            this.center = cachedCenter;
            // Later passes reuse the existing Rect instead of allocating a new one.
            if (this.bounds == null) {
                this.bounds = new Rect(PADDING_LEFT, PADDING_TOP + this.topPadding, viewWidth - PADDING_RIGHT, this.bottom - PADDING_BOTTOM);
            } else {
                this.bounds.set(PADDING_LEFT, PADDING_TOP + this.topPadding, viewWidth - PADDING_RIGHT, this.bottom - PADDING_BOTTOM);
            }
        }
        updateCoverSizes();
        // The height is always the shared bottom, and the width is the spec size as given.
        setMeasuredDimension(size, this.bottom);
    }

    @Override // com.torbedor.iReader.bookshelf.ui.BookImageView
    public boolean shouldDrawBottomShader() {
        return true;
    }
}
