/*
 * Replaces the covered characters with a fixed emoticon string, measured and drawn with the line's
 * own paint.
 */
package com.torbedor.iReader.ui.view.widget.editor.emot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * An emoticon shown as its text form (the pack's custom characters) in the editor.
 */
public class EmotTextSpan extends ReplacementSpan {

    public final String emotText;

    public EmotTextSpan(String emotText) {
        this.emotText = emotText;
    }

    public String getEmotText() {
        return emotText;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Rounds the width up so the string is never clipped; a width of 20.3 becomes 21.
        return (int) Math.ceil(paint.measureText(emotText));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The covered range is ignored and emotText is drawn at the baseline y.
        canvas.drawText(emotText, x, y, paint);
    }
}
