/*
 * Paints the edit-mode corner mark as a filled circle with a white ring inside, sized once from 22
 * dp. draw always paints the edit form, while drawIcon lets a caller paint either form onto its
 * own canvas within the current bounds.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

/**
 * The round mark at a cover's top-right corner in edit mode: an empty ring (TYPE_EDIT) or a ring
 * with a tick (TYPE_SELECTED).
 */
public class DownloadIcon extends Drawable {
    public static final int TYPE_EDIT = 1;
    public static final int TYPE_SELECTED = 2;
    /**
     * Converted once, at class load, with the app context; HEIGHT equals WIDTH, so the mark is
     * square.
     */
    public static final int WIDTH = Util.dipToPixel2(APP.getAppContext(), 22);
    public static final int HEIGHT = WIDTH;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DownloadIcon() {
        setBounds(0, 0, WIDTH, HEIGHT);
    }

    public void drawIcon(Canvas canvas, int type) {
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        // Half the shorter side, so the circle fills the bounds; a width of 66 px gives r = 33.
        float r = Math.min(getBounds().width(), getBounds().height()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        // Selected fills red, edit fills black at alpha 0x66.
        paint.setColor(type == TYPE_SELECTED ? Color.rgb(0xE8, 0x55, 0x4D) : 0x66000000);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        // A stroke of r/6 centred on radius r - r/6 keeps the ring inside the fill; with r = 33
        // the stroke is 5.5 wide on radius 27.5, spanning 24.75 to 30.25.
        paint.setStrokeWidth(r / 6);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r - r / 6, paint);
        if (type == TYPE_SELECTED) {
            // The tick runs from left of centre down to just below centre, then up to the upper
            // right; with r = 33 that is (cx-16.5, cy) to (cx-4.125, cy+11) to (cx+16.5, cy-11).
            canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 3, paint);
            canvas.drawLine(cx - r / 8, cy + r / 3, cx + r / 2, cy - r / 3, paint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        drawIcon(canvas, TYPE_EDIT);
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
        // Translucent because the edit fill is partly transparent and the corners outside the
        // circle are empty.
        return PixelFormat.TRANSLUCENT;
    }
}
