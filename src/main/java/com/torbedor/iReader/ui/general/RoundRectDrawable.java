/*
 * Paints a filled rectangle in the background color, with optional rounded corners, and then
 * strokes a frame on the edges chosen by frameFlags. draw fills getBounds() first and then reuses
 * the same Paint for the outline, so it sets color, alpha and style again for each pass. When all
 * four edges are on, the corners follow radiusX and radiusY as arcs; any other set of edges is
 * drawn as straight full-length lines. The value given to setAlpha scales the alpha of both colors
 * at draw time, and the color and edge setters invalidate the drawable so it repaints.
 */
package com.torbedor.iReader.ui.general;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class RoundRectDrawable extends ShapeDrawable {

    /**
     * Edge bits are left 8, top 4, right 2 and bottom 1, so FRAME_ALL is 15 and a value such as 12
     * means left and top only.
     */
    public static final int FRAME_NONE = 0;
    public static final int FRAME_LEFT = 1 << 3;
    public static final int FRAME_TOP = 1 << 2;
    public static final int FRAME_RIGHT = 1 << 1;
    public static final int FRAME_BOTTOM = 1;
    public static final int FRAME_ALL = FRAME_LEFT | FRAME_TOP | FRAME_RIGHT | FRAME_BOTTOM;

    public Paint paint;
    private int alpha = 255;
    public float radiusX;
    public float radiusY;
    /**
     * Bit set of FRAME_* values; zero skips the outline, and only a value exactly equal to
     * FRAME_ALL takes the rounded-corner path.
     */
    public int frameFlags = FRAME_ALL;

    public int frameColor;
    public int backgroundColor;

    public RoundRectDrawable(int backgroundColor) {
        this(0, 0, backgroundColor);
    }

    public RoundRectDrawable(float radiusX, float radiusY, int backgroundColor) {
        super(new RectShape());
        paint = new Paint();
        frameColor = Color.rgb(223, 223, 223);
        this.backgroundColor = Color.BLACK;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.backgroundColor = backgroundColor;
        paint.setAntiAlias(true);
        // A stroke width of zero gives a hairline, one pixel wide whatever the canvas scale.
        paint.setStrokeWidth(0);
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(backgroundColor);
        // Multiplies the color's own alpha by the drawable alpha, so a color alpha of 128 with
        // setAlpha(128) gives 128*128/255 = 64.
        paint.setAlpha(Color.alpha(backgroundColor) * alpha / 255);
        paint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF();
        rectF.set(getBounds());
        canvas.drawRoundRect(rectF, radiusX, radiusY, paint);
        if (frameFlags != 0) {
            paint.setColor(frameColor);
            paint.setAlpha(Color.alpha(frameColor) * alpha / 255);
            paint.setStyle(Paint.Style.STROKE);
            Rect rectFrame = new Rect();
            rectFrame.set(getBounds());

            // Radii are used only here; the partial frames below ignore them and draw straight
            // edges right into the corners.
            if (frameFlags == FRAME_ALL) {
                if (radiusX == 0 && radiusY == 0) {
                    canvas.drawLine(rectFrame.left, rectFrame.top, rectFrame.left, rectFrame.bottom, paint);
                    canvas.drawLine(rectFrame.left, rectFrame.top, rectFrame.right, rectFrame.top, paint);
                    // Rect right and bottom are exclusive, so the right and bottom lines are drawn
                    // one pixel in to land inside the bounds.
                    canvas.drawLine(rectFrame.right - 1, rectFrame.top, rectFrame.right - 1, rectFrame.bottom, paint);
                    canvas.drawLine(rectFrame.left, rectFrame.bottom - 1, rectFrame.right, rectFrame.bottom - 1, paint);
                } else {
                    RectF rect = new RectF();
                    // Each corner arc sits in a box twice the radius on a side. With bounds
                    // 0,0,100,50 and radius 8, the top-left arc uses the box 0,0,16,16 and the
                    // left line runs from y 8 to 42.
                    float rx = radiusX * 2;
                    float ry = radiusY * 2;
                    canvas.drawLine(rectFrame.left, rectFrame.top + radiusY, rectFrame.left, rectFrame.bottom - radiusY, paint);
                    rect.set(rectFrame.left, rectFrame.top, rectFrame.left + rx, rectFrame.top + ry);
                    // The arcs start at 180 (top-left), 270 (top-right), 0 (bottom-right) and 90
                    // (bottom-left), and each sweeps 90 degrees to join the straight segments
                    // beside it.
                    canvas.drawArc(rect, 180, 90, false, paint);
                    canvas.drawLine(rectFrame.left + radiusX, rectFrame.top, rectFrame.right - radiusX, rectFrame.top, paint);
                    rect.set(rectFrame.right - rx, rectFrame.top, rectFrame.right, rectFrame.top + ry);
                    canvas.drawArc(rect, 270, 90, false, paint);
                    canvas.drawLine(rectFrame.right - 1, rectFrame.top + radiusY, rectFrame.right - 1, rectFrame.bottom - radiusY, paint);
                    rect.set(rectFrame.right - rx, rectFrame.bottom - ry, rectFrame.right, rectFrame.bottom);
                    canvas.drawArc(rect, 0, 90, false, paint);
                    canvas.drawLine(rectFrame.left + radiusX, rectFrame.bottom - 1, rectFrame.right - radiusX, rectFrame.bottom - 1, paint);
                    rect.set(rectFrame.left, rectFrame.bottom - ry, rectFrame.left + rx, rectFrame.bottom);
                    canvas.drawArc(rect, 90, 90, false, paint);
                }
            } else {
                if ((frameFlags & FRAME_LEFT) == FRAME_LEFT) {
                    canvas.drawLine(rectFrame.left, rectFrame.top, rectFrame.left, rectFrame.bottom, paint);
                }
                if ((frameFlags & FRAME_TOP) == FRAME_TOP) {
                    canvas.drawLine(rectFrame.left, rectFrame.top, rectFrame.right, rectFrame.top, paint);
                }
                if ((frameFlags & FRAME_RIGHT) == FRAME_RIGHT) {
                    canvas.drawLine(rectFrame.right - 1, rectFrame.top, rectFrame.right - 1, rectFrame.bottom, paint);
                }
                if ((frameFlags & FRAME_BOTTOM) == FRAME_BOTTOM) {
                    canvas.drawLine(rectFrame.left, rectFrame.bottom - 1, rectFrame.right, rectFrame.bottom - 1, paint);
                }
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored for the next draw only; no invalidation is requested here.
        this.alpha = alpha;
    }

    @Override
    public int getOpacity() {
        // Reported as translucent; not derived from backgroundColor or alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public Drawable mutate() {
        // Radii, colors and frame flags are held per instance, so this drawable is returned
        // with all of them kept.
        return super.mutate();
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidateSelf();
    }

    public void setFrameColor(int frameColor) {
        this.frameColor = frameColor;
        invalidateSelf();
    }

    public void setHasFrame(boolean hasFrame) {
        // Turning the frame on this way selects every edge, which also brings in rounded corners
        // when the radii are non-zero.
        frameFlags = hasFrame ? FRAME_ALL : FRAME_NONE;
        invalidateSelf();
    }

    public void setHasFrame(boolean left, boolean top, boolean right, boolean bottom) {
        // Flags are rebuilt from zero, so any edge not passed as true is cleared, and all four
        // true yields FRAME_ALL and the rounded path.
        frameFlags = FRAME_NONE;
        if (left) {
            frameFlags |= FRAME_LEFT;
        }
        if (top) {
            frameFlags |= FRAME_TOP;
        }
        if (right) {
            frameFlags |= FRAME_RIGHT;
        }
        if (bottom) {
            frameFlags |= FRAME_BOTTOM;
        }
        invalidateSelf();
    }
}
