package com.torbedor.iReader.ui.view.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A user's avatar as a drawable (a bullet comment shows it before the user's name): the default
 * picture until the avatar has loaded, drawn over the drawable's bounds.
 */
public class OnItemClickListener extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap mDefault;
    private Bitmap mImage;

    public void setDefaultImage(Bitmap bitmap) {
        mDefault = bitmap;
        invalidateSelf();
    }

    /** The loaded avatar. */
    public void setImage(Bitmap bitmap) {
        mImage = bitmap;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = mImage != null ? mImage : mDefault;
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, getBounds(), mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
