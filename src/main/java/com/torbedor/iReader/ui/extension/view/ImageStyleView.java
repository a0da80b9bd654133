/*
 * Draws its own swatch: a rounded rectangle inset by the ring's stroke width, filled with the
 * bitmap stretched over it or with the plain colour, then outlined by a ring whose colour shows
 * selection. Each setter stores its value and invalidates, so the next draw uses it.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A swatch of the reader's style windows: type 1 a font colour (circle), 2 a background colour
 * or picture (circle), 3 a theme (rounded square). A selected swatch gets a ring.
 */
public class ImageStyleView extends ImageView {

    public int color = Color.WHITE;
    /**
     * Type 3 gets corners of an eighth of the width; any other type gets half the width, which is
     * a circle when the view is square.
     */
    public int type = 1;
    public boolean isSelect;
    public Bitmap bitmap;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public ImageStyleView(Context context) {
        this(context, null);
    }

    public ImageStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The ring is 2 dp wide, converted to pixels with the screen density.
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
        invalidate();
    }

    /** A picture shown instead of the colour; scale fits it to the swatch. */
    public void setBitmap(Bitmap bitmap, boolean scale) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        // Insetting by the stroke width keeps the whole ring inside the view's bounds.
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        if (bitmap != null) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            android.graphics.Matrix m = new android.graphics.Matrix();
            // Scales each axis separately to fill the rect exactly; for example, a 100x50 picture
            // in a 40x40 rect gets 0.4 by 0.8 before being moved to the rect's corner.
            m.setScale(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
            m.postTranslate(rect.left, rect.top);
            shader.setLocalMatrix(m);
            fillPaint.setShader(shader);
        } else {
            // The shader is cleared so a picture set for an earlier draw does not cover the
            // colour.
            fillPaint.setShader(null);
            fillPaint.setColor(color);
        }
        float radius = type == 3 ? rect.width() / 8 : rect.width() / 2;
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        ringPaint.setColor(isSelect ? 0xFFE8554D : 0x33000000);
        canvas.drawRoundRect(rect, radius, radius, ringPaint);
    }
}
