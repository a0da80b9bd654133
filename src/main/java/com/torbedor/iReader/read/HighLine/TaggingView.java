/*
 * Wraps a string into lines no wider than wrapWidth and draws them top to bottom. The constructor
 * turns literal backslash-n pairs into spaces, then layoutText measures each character's width and
 * fills lines greedily. It records the widest line as mWidth and the line count times the line
 * height as mHeight, and onMeasure reports that size regardless of what the parent offers.
 */
package com.torbedor.iReader.read.HighLine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.chaozh.iReaderFree.R;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class TaggingView extends View {

    public String text;
    public ArrayList<String> lines;
    public int lineHeight;
    public int textSpacing;
    public int wrapWidth;
    public Paint paint;
    public Paint.FontMetricsInt fontMetrics;
    public int mWidth;
    public int mHeight;

    public TaggingView(Context context, String text, int wrapWidth) {
        super(context);

        if (!TextUtils.isEmpty(text)) {
            // The regex matches a backslash followed by the letter n, two characters, not a real
            // newline character.
            this.text = text.replaceAll("\\\\n", " ");    // replace escaped line breaks
        }

        this.wrapWidth = wrapWidth;

        layoutText(context);
    }

    private void layoutText(Context context) {
        // For empty or null text, paint and lines stay null and the size stays 0 by 0.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_common_text_secondary));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.font_size_medium));
        // One width per char, as getTextWidths fills widths index by index.
        int len = (new StringBuilder(text)).length();
        float[] widths = new float[len];
        paint.getTextWidths(text, widths);
        fontMetrics = paint.getFontMetricsInt();
        lineHeight = fontMetrics.bottom - fontMetrics.top;

        lines = new ArrayList<String>();
        StringBuilder lineText = new StringBuilder();
        float width = 0;
        int idx = 0;
        while (idx < len) {
            float w = widths[idx];
            // The non-empty check lets a character wider than wrapWidth sit alone on a line
            // instead of looping forever. Example: wrapWidth 100 and widths of 40 each: a and b
            // fit (80), c would reach 120, so "ab" is flushed, and idx-- followed by idx++ retries
            // c on a new line.
            if (w + width > wrapWidth && lineText.length() > 0) {
                // wrap
                idx--;
                String line = lineText.toString();
                lines.add(line);
                lineText.setLength(0);
                width = 0;
            } else {
                // continue
                lineText.append(text.charAt(idx));
                width += w;
            }
            // This tracks the widest line seen so far, which becomes the measured width.
            if (mWidth < width) {
                mWidth = (int) width;
            }
            idx++;
        }

        // measure height
        if (lineText.length() > 0) {
            String line = lineText.toString();
            lines.add(line);
        }
        mHeight = lines != null ? lines.size() : 0;
        mHeight *= lineHeight;
    }

    /**
     * This returns the total text height, not a triangle size.
     */
    public int getTriangleHeight() {
        return mHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (lines != null && !lines.isEmpty()) {
            final int size = lines == null ? 0 : lines.size();
            int height = 0;
            for (int idx = 0; idx < size; idx++) {
                String line = lines.get(idx);
                // The baseline is the row start minus fontMetrics.top, which is negative, so each
                // row's glyph tops begin at height.
                canvas.drawText(line, 0, height - fontMetrics.top, paint);
                height += lineHeight;
            }
        } else if (text != null && paint != null) {
            canvas.drawText(text, 0, 0, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //确定View的大小
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This replaces whatever super measured with the size computed in layoutText.
        setMeasuredDimension(mWidth, mHeight);
    }
}
