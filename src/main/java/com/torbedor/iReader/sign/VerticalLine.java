/*
 * Draws a vertical dashed line at x = 0 down the full height of the view, in a translucent color
 * with a 1dp stroke. onMeasure stores the height from the measure spec, and onDraw draws
 * dashLength-long segments spaced by gapSize until that height is reached.
 */
package com.torbedor.iReader.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.tools.Util;

public class VerticalLine extends View {

    public int measuredHeight;
    public int lineWidth;
    public int gapSize;
    public int dashLength;
    public Paint linePaint;

    public VerticalLine(Context context) {
        super(context);
        initPaint(context);
    }

    public VerticalLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public VerticalLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#1A222222"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(Util.dipToPixel2(1));
        gapSize = Util.dipToPixel2(2);
        lineWidth = Util.dipToPixel2(1);
        dashLength = Util.dipToPixel2(2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each step advances by dash plus gap. Example: with dash and gap both 4 px and a height
        // of 20, dashes start at 0, 8 and 16, and the last one ends at 20.
        for (int startPosition = 0; startPosition < measuredHeight; startPosition += gapSize + dashLength) {
            canvas.drawLine(0, startPosition, 0, startPosition + dashLength, linePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height comes from the spec size rather than the measured height, so an unspecified
        // spec with size 0 draws nothing.
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
    }
}
