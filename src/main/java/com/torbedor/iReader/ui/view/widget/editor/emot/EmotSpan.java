/*
 * Shows an emoticon in place of its source text, sized from the text and aligned to the line's
 * bottom. Until a picture is set, it falls back to drawing the covered text. setDrawable stores
 * the picture and notifies up to two callbacks so their owners can redraw.
 */
package com.torbedor.iReader.ui.view.widget.editor.emot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Shows an emoticon in place of its saved text (the source). Until its picture is set the text
 * itself is drawn; setting the picture tells the callbacks to redraw.
 */
public class EmotSpan extends ReplacementSpan {

    /** Told when the emoticon's picture changed. */
    public interface DrawableCallback {
        void invalidateDrawable(Drawable drawable);
    }

    public final String mSource;
    public Drawable mDrawable;
    /**
     * Both callbacks get the same notification; either may be left null.
     */
    public DrawableCallback mCallback;
    public DrawableCallback mDrawableCallback;

    public EmotSpan(String source) {
        mSource = source;
    }

    public String getSource() {
        return mSource;
    }

    public void setCallback(DrawableCallback callback) {
        mCallback = callback;
    }

    public void setDrawableCallback(DrawableCallback callback) {
        mDrawableCallback = callback;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
        // The picture is stored before the callbacks run, so a redraw they trigger already
        // measures and draws it.
        if (mCallback != null) {
            mCallback.invalidateDrawable(drawable);
        }
        if (mDrawableCallback != null) {
            mDrawableCallback.invalidateDrawable(drawable);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mDrawable == null) {
            return (int) paint.measureText(text, start, end);
        }
        // The square side is 1.2 times the text size, truncated; for a text size of 40 it is 48.
        int size = (int) (paint.getTextSize() * 1.2f);
        // The bounds set here are what draw reads back as the picture's height.
        mDrawable.setBounds(0, 0, size, size);
        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mDrawable == null) {
            canvas.drawText(text, start, end, x, y, paint);
            return;
        }
        canvas.save();
        // Places the picture's bottom on the line bottom; with bottom 100 and height 48, the top
        // lands at 52.
        canvas.translate(x, bottom - mDrawable.getBounds().height());
        mDrawable.draw(canvas);
        // restore undoes the translate so the text after the span is not shifted.
        canvas.restore();
    }
}
