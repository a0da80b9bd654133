/*
 * Dims everything outside a square crop window and marks the window's four corners with short
 * light-grey brackets. Unless borderRect is assigned, the window is a square 86% of the display
 * width, centred horizontally and raised by about 52 dp from the vertical centre.
 * createDefaultRect builds that square once and caches it. onDraw fills borderRect lazily from
 * that default before painting the mask and brackets, while getBorderRect returns the same
 * rectangle without storing it.
 */
package com.torbedor.iReader.uploadicon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public final class AlbumBorderView extends View {
    public final int maskColor;
    public final int borderColor;
    public Rect defaultRect;
    public Rect borderRect;
    public Paint paint;
    public Context context;
    /**
     * onDraw paints nothing while this is false.
     */
    public boolean drawEnabled = true;
    public int cornerLength;

    /**
     * Static, so it holds the density read by the most recently constructed instance.
     */
    public static float density;
    public static final float strokeWidth = 8f;
    public static final float tickOverhang = 3f;

    public AlbumBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        final Resources resources = getResources();
        paint = new Paint();

        density = resources.getDisplayMetrics().density;
        // Bracket arm length in pixels: 30 dp, e.g. 60 px at density 2.
        cornerLength = (int) (30 * density);
        // Black at alpha 200 of 255, so the area outside the window stays partly visible.
        maskColor = Color.argb(200, 0, 0, 0);
        borderColor = Color.rgb(193, 193, 193);
    }

    public Rect createDefaultRect() {
        WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display disp = window.getDefaultDisplay();
        // Without a display the result is an empty rectangle that is not cached, so a later call
        // tries again; drawn with it, the bottom mask band covers the whole canvas.
        if (disp == null) {
            return new Rect();
        }
        Point outSize = new Point(disp.getWidth(), disp.getHeight());
        // Computed only on the first call that has a display; later changes in display size do not
        // update it.
        if (defaultRect == null) {
            int length = (int) (outSize.x * 0.86);
            float curLeft = (outSize.x - length) / 2.0f;
            // Example: a 1000 x 1600 display at density 2 gives length 860, curLeft 70 and curTop
            // 370 - 105 = 265, so the rect is (70, 265, 930, 1125).
            float curTop = ((outSize.y - length) / 2.0f) - dipToPx(context, 52);
            defaultRect = new Rect((int) curLeft, (int) curTop, (int) (curLeft + length), (int) (curTop + length));
        }
        return defaultRect;
    }

    public static final int dipToPx(Context context, int dipValue) {
        // applyDimension multiplies by density, and one pixel is added before truncating to int,
        // e.g. 52 dip at density 2 gives 104 + 1 = 105 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics()) + 1);
    }

    public Rect getBorderRect() {
        // Unlike onDraw, this does not store the default into borderRect.
        return borderRect == null ? createDefaultRect() : borderRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!drawEnabled) {
            return;
        }
        if (borderRect == null) {
            borderRect = createDefaultRect();
        }
        if (borderRect == null) {
            return;
        }

        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        paint.setColor(maskColor);
        // The left and right bands span only between top and bottom, so no two bands overlap;
        // overlapping translucent fills would darken those areas twice.
        canvas.drawRect(0, 0, width, borderRect.top, paint); // top
        canvas.drawRect(0, borderRect.top, borderRect.left, borderRect.bottom, paint); // left
        canvas.drawRect(borderRect.right, borderRect.top, width, borderRect.bottom, paint); // right
        canvas.drawRect(0, borderRect.bottom, width, height, paint); // bottom

        // draw outer line, left, top
        paint.setColor(borderColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawLine(borderRect.left, borderRect.top, borderRect.left + cornerLength, borderRect.top, paint);
        // Vertical arms start tickOverhang px outside the window so they run past the 8 px wide
        // horizontal arm and the corner looks joined.
        canvas.drawLine(borderRect.left, borderRect.top - tickOverhang, borderRect.left, borderRect.top + cornerLength, paint);
        // draw outer line, right, top
        canvas.drawLine(borderRect.right - cornerLength, borderRect.top, borderRect.right, borderRect.top, paint);
        canvas.drawLine(borderRect.right, borderRect.top - tickOverhang, borderRect.right, borderRect.top + cornerLength, paint);
        // draw outer line, left, bottom
        canvas.drawLine(borderRect.left, borderRect.bottom - cornerLength, borderRect.left, borderRect.bottom + tickOverhang, paint);
        canvas.drawLine(borderRect.left, borderRect.bottom, borderRect.left + cornerLength, borderRect.bottom, paint);
        // draw outer line, right, bottom
        canvas.drawLine(borderRect.right - cornerLength, borderRect.bottom, borderRect.right, borderRect.bottom, paint);
        canvas.drawLine(borderRect.right, borderRect.bottom - cornerLength, borderRect.right, borderRect.bottom + tickOverhang, paint);
    }
}
