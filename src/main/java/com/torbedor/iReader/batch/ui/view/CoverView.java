/*
 * Base cover view whose update hooks do nothing until a subclass overrides them. setCoverBitmap
 * routes through setCover without animation, so a subclass that overrides setCover also handles
 * setCoverBitmap.
 */
package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

public class CoverView extends View {

    public CoverView(Context context) {
        super(context);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCoverBitmap(Bitmap bitmap) {
        setCover(bitmap, false);
    }

    public void setDefaultCover(Bitmap defaultCover) {

    }

    public void setCover(Bitmap cover, boolean animation) {

    }

    public void clearCover() {

    }

    public void release() {

    }

}
