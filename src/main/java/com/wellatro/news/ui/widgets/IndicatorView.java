package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Page dots: one mark per page, the current one in the highlight colour. Sizes are in dp. Shape 0
 * draws rectangles, 1 draws circles (the inner circle height sets their diameter). Marks are
 * centred, or right-aligned with setAlignRight.
 */
public class IndicatorView extends View {

    private int totalCount;
    private int currentIndex;
    private float itemWidth;
    private float itemHeight;
    private float innerCircleHeight;
    private float padding;
    private int shape;
    private boolean alignRight;
    private float rightMargin;
    private android.graphics.drawable.Drawable selectedDrawable;
    private android.graphics.drawable.Drawable normalDrawable;
    private int highlightColor = 0xffffffff;
    private int normalColor = 0x80ffffff;
    /** The ring drawn around each circle mark (0: none). */
    private int ringColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemWidth = itemHeight = dp(5);
        padding = dp(4);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = Math.max(0, totalCount);
        invalidate();
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        invalidate();
    }

    /** Width and height of one mark, in dp. */
    public void setSize(int widthDp, int heightDp) {
        itemWidth = dp(widthDp);
        itemHeight = dp(heightDp);
        invalidate();
    }

    public void setInnerCircleHeight(int heightDp) {
        innerCircleHeight = dp(heightDp);
        invalidate();
    }

    /** 0: rectangles, 1: circles. */
    public void setShape(int shape) {
        this.shape = shape;
        invalidate();
    }

    /** The gap between marks, in dp. */
    public void setPadding(int paddingDp) {
        padding = dp(paddingDp);
        invalidate();
    }

    public void setAlignRight(boolean alignRight) {
        this.alignRight = alignRight;
        invalidate();
    }

    /** Marks drawn with these drawables (current one, the others), sized and spaced in pixels. */
    public void setDrawable(int selectedRes, int normalRes, int widthPx, int heightPx, int paddingPx) {
        selectedDrawable = getResources().getDrawable(selectedRes);
        normalDrawable = getResources().getDrawable(normalRes);
        itemWidth = widthPx;
        itemHeight = heightPx;
        padding = paddingPx;
        invalidate();
    }

    /** Round marks of the given size with the given gap, in dp. */
    public void setCircle(int sizeDp, int paddingDp) {
        shape = 1;
        itemWidth = itemHeight = dp(sizeDp);
        padding = dp(paddingDp);
        invalidate();
    }

    /** Aligned to the right, keeping the given margin (dp) to the right edge. */
    public void setAlignRight(boolean alignRight, int rightMarginDp) {
        rightMargin = dp(rightMarginDp);
        setAlignRight(alignRight);
    }

    public void setColors(int highlightColor, int normalColor) {
        this.highlightColor = highlightColor;
        this.normalColor = normalColor;
        invalidate();
    }

    /** Circle marks also get a ring of ringColor (the mark's full size) around them. */
    public void setColors(int highlightColor, int normalColor, int ringColor) {
        this.ringColor = ringColor;
        setColors(highlightColor, normalColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (totalCount <= 1) {
            return;
        }
        float total = totalCount * itemWidth + (totalCount - 1) * padding;
        float left = alignRight ? getWidth() - getPaddingRight() - rightMargin - total
                : getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < totalCount; i++) {
            paint.setColor(i == currentIndex ? highlightColor : normalColor);
            float x = left + i * (itemWidth + padding);
            if (selectedDrawable != null && normalDrawable != null) {
                android.graphics.drawable.Drawable mark = i == currentIndex ? selectedDrawable : normalDrawable;
                mark.setBounds((int) x, (int) (centerY - itemHeight / 2), (int) (x + itemWidth), (int) (centerY + itemHeight / 2));
                mark.draw(canvas);
                continue;
            }
            if (shape == 1) {
                float diameter = innerCircleHeight > 0 ? innerCircleHeight : Math.min(itemWidth, itemHeight);
                if (ringColor != 0) {
                    int markColor = paint.getColor();
                    paint.setColor(ringColor);
                    canvas.drawCircle(x + itemWidth / 2, centerY, Math.min(itemWidth, itemHeight) / 2, paint);
                    paint.setColor(markColor);
                }
                canvas.drawCircle(x + itemWidth / 2, centerY, diameter / 2, paint);
            } else {
                rect.set(x, centerY - itemHeight / 2, x + itemWidth, centerY + itemHeight / 2);
                canvas.drawRect(rect, paint);
            }
        }
    }
}
