/*
 * Draws a battery icon with an outlined body, a filled terminal and a fill bar whose width follows
 * level, a percentage set through setLevel.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.chaozh.iReaderFree.R;

public class BatteryView extends View {
    public int level;
    public Paint paint;

    public static final int MODE_DEFAULT = 1;
    public static final int BORDER_WIDTH = 3;

    public BatteryView(Context context) {
        super(context);
        initPaint(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.color_dark_text_tertiary));
    }

    public void setLevel(int level) {
        // Redraws only when the level actually changes.
        if (this.level != level) {
            this.level = level;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // One paint serves both outline and fill, so the style is set again on each draw.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // The body takes 95% of the width; the remaining strip holds the terminal, drawn across
        // the middle half of the height.
        int outerWidth = (int) (width * 0.95f);
        // Half-pixel insets keep the 1px stroke inside the view bounds.
        canvas.drawRect(0.5f, 0.5f, outerWidth - 0.5f, height - 0.5f, paint);//边框
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(outerWidth, height / 4, width, height / 4 + height / 2, paint);

        // The fill spans the body inside a 3px margin, scaled by level: width 40 gives outerWidth
        // 38, and level 50 gives innerRight (38 - 6) * 0.5 + 3 = 19.
        int innerRight = (int) ((outerWidth - 2 * BORDER_WIDTH) * (level / 100.0f))
                + BORDER_WIDTH;
        int innerTop = BORDER_WIDTH;
        int innerBottom = height - BORDER_WIDTH;
        int innerLeft = BORDER_WIDTH;

        canvas.drawRect(innerLeft, innerTop, innerRight, innerBottom, paint);
    }
}
