/*
 * A Drawable that fills its bounds with a rounded rectangle in one translucent paint colour; alpha
 * and colour filter go straight to that paint.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

/**
 * The folder mark drawn along the bottom of a folder cell: a light rounded bar HEIGHT high.
 */
public class IdeaScrollListener extends Drawable {
    /**
     * Six density-independent pixels converted to pixels once, when the class loads, using the
     * application context.
     */
    public static final int HEIGHT = Util.dipToPixel2(APP.getAppContext(), 6);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IdeaScrollListener() {
        paint.setColor(0x33000000);
    }

    @Override
    public void draw(Canvas canvas) {
        // The corner radius is half the bounds height, so the ends are fully round; e.g. bounds 6
        // pixels high give a radius of 3.
        float r = getBounds().height() / 2f;
        canvas.drawRoundRect(new RectF(getBounds()), r, r, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
