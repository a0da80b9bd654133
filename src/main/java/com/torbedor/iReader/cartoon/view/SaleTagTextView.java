/*
 * Text view for the sale tag that paints a filled tag shape behind its text: a rectangle whose
 * right edge is notched inward to a point at mid-height. The shape is built lazily in onDraw from
 * the measured size and cached until the size changes.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;

public class SaleTagTextView extends TextView {
    public int mLeftPadding;
    public int mRightPadding;
    public int mTopPadding;
    public int mBottomPadding;
    public Paint fillPaint;
    public Path tagPath;

    public SaleTagTextView(Context context) {
        this(context, null);
    }

    public SaleTagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaleTagTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        mLeftPadding = Util.dipToPixel(getResources(), 4);
        // Right padding exceeds left by 4dp, and that difference is how deep the notch cuts into
        // the right edge.
        mRightPadding = Util.dipToPixel(getResources(), 8);
        mTopPadding = 0;
        mBottomPadding = 0;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#EAC45E"));
        // Must follow setColor, which resets alpha to the color's own opaque value.
        fillPaint.setAlpha(230);
        setPadding(mLeftPadding, mTopPadding, mRightPadding, mBottomPadding);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drops the cached path so onDraw rebuilds it at the new size.
        tagPath = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!TextUtils.isEmpty(getText())) {
            // The path is built from the measured size and is rebuilt after the view
            // changes size.
            if (tagPath == null) {
                int width = getMeasuredWidth();
                int height = getMeasuredHeight();
                tagPath = new Path();
                tagPath.moveTo(0, 0);
                tagPath.lineTo(width, 0);
                // Notch point: with width 60px and paddings of 8px left and 16px right, it lands
                // at (52, height/2).
                tagPath.lineTo(width - (getPaddingRight() - getPaddingLeft()), height / 2);
                tagPath.lineTo(width, height);
                tagPath.lineTo(0, height);
                tagPath.close();
            }
            // Filled before super.onDraw so the text is painted on top of the shape; with empty
            // text no shape is drawn.
            canvas.drawPath(tagPath, fillPaint);
        }
        super.onDraw(canvas);
    }
}
