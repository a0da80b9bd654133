/*
 * Draws a badge into its bounds. When a background resource was given, that drawable is stretched
 * to the bounds; otherwise a red oval fills them. The text is then drawn centred on both axes.
 * setText replaces the text and asks for a redraw, and alpha applies to both the oval and the
 * text.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A count badge: the text centred on a red dot, or on the background drawable given.
 */
public class BadgeDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable background;
    private String text = "";

    public BadgeDrawable(Context context, boolean bold) {
        // The default text size is 11 scaled pixels, for example 33 px at a scale density of 3.
        // Resource 0 means no background.
        this(context, bold, 0, (int) (context.getResources().getDisplayMetrics().scaledDensity * 11));
    }

    public BadgeDrawable(Context context, boolean bold, int backgroundRes, int textSize) {
        background = backgroundRes == 0 ? null : context.getResources().getDrawable(backgroundRes);
        paint.setColor(Color.rgb(0xE8, 0x55, 0x4D));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(bold);
    }

    public void setText(String text) {
        // Null becomes the empty string, so draw never gets a null text.
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (background != null) {
            background.setBounds(getBounds());
            background.draw(canvas);
        } else {
            canvas.drawOval(new android.graphics.RectF(getBounds()), paint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting half of ascent plus descent puts the glyphs' vertical middle on the centre.
        // With ascent -10 and descent 3, the baseline sits 3.5 px below the centre.
        canvas.drawText(text, getBounds().exactCenterX(), getBounds().exactCenterY() - (fm.ascent + fm.descent) / 2, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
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
