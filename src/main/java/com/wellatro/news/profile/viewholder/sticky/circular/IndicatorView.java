/*
 * Draws a row of rounded bars, one per item. The current bar is highlighted, and its width and
 * color blend toward the next bar as positionOffset grows from 0 to 1. setCurrentItem supplies the
 * position and redraws, while setItemCount and the size setters request layout because onMeasure
 * sizes the view to fit the row plus padding. With one item or none nothing is drawn.
 */
package com.wellatro.news.profile.viewholder.sticky.circular;

import com.wellatro.news.R;
import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import unnamed.DensityUtils;
import unnamed.ThemeableView;

public class IndicatorView extends View implements ThemeableView {

    public int itemCount;

    public int currentPosition;
    /**
     * Fraction of the scroll from currentPosition toward the next item; 0 means the current item
     * is fully shown.
     */
    public float positionOffset;

    public Paint indicatorPaint;
    public final RectF indicatorRect = new RectF();
    public final ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    public int itemNormalWidth = DensityUtils.dp2px(5);
    public int itemIndicatingWidth = DensityUtils.dp2px(5);
    public int gapWidth = DensityUtils.dp2px(6);
    public int itemHeight = DensityUtils.dp2px(5);

    public int normalColor;
    public int indicatingColor;

    /**
     * This is half the default 5 dp height, which gives each bar fully rounded ends.
     */
    public final int dotRadius = DensityUtils.dp2px(2.5f);

    /**
     * Bit mask tested by isAttrStable; while it is 0, every check returns false.
     */
    public long stableAttrs;

    public IndicatorView(Context context) {
        super(context);
        init();
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        normalColor = ContextCompat.getColor(getContext(), R.color.c_red);
        indicatingColor = ContextCompat.getColor(getContext(), R.color.text31);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public boolean isAttrStable(long toCheck) {
        return (toCheck & stableAttrs) != 0L;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (itemCount <= 1) {
            return;
        }

        float x = getPaddingLeft();
        float y = getPaddingTop();

        for (int i = 0; i < itemCount; i++) {
            float itemWidth;
            int color;

            // The current item shrinks towards the normal width while the next one grows
            if (i == currentPosition) {
                // At offset 0.25 the color is blended a quarter toward normalColor. With the
                // default widths, both 5 dp, the width stays 5 dp and only the color changes.
                itemWidth = itemIndicatingWidth - positionOffset * (itemIndicatingWidth - itemNormalWidth);
                color = (Integer) colorEvaluator.evaluate(positionOffset, indicatingColor, normalColor);
            } else if (i == (currentPosition + 1) % itemCount) {
                itemWidth = itemNormalWidth + positionOffset * (itemIndicatingWidth - itemNormalWidth);
                color = (Integer) colorEvaluator.evaluate(positionOffset, normalColor, indicatingColor);
            } else {
                itemWidth = itemNormalWidth;
                color = normalColor;
            }

            indicatorRect.set(x, y, x + itemWidth, y + itemHeight);
            indicatorPaint.setColor(color);
            canvas.drawRoundRect(indicatorRect, dotRadius, dotRadius, indicatorPaint);

            x += itemWidth + gapWidth;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // With the defaults and 4 items: 5 + 3 × (5 + 6) = 38 dp plus padding. While blending, the
        // current and next widths always sum to indicating plus normal, so the row keeps this
        // width.
        int width = getPaddingLeft() + getPaddingRight() + (itemCount <= 1 ?
                0 : itemIndicatingWidth + (itemCount - 1) * (itemNormalWidth + gapWidth));
        // AT_MOST takes the smaller of the offered and content sizes, UNSPECIFIED takes the
        // content size, and EXACTLY keeps the parent's size.
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = Math.min(widthSize, width);
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = width;
        }

        int height = getPaddingTop() + getPaddingBottom() + itemHeight;
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = Math.min(heightSize, height);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = height;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Expects a real index in 0..itemCount-1, which the view holder supplies after
     * CircularViewPager's mapping.
     */
    public void setCurrentItem(int item, float positionOffset) {
        this.currentPosition = item;
        this.positionOffset = positionOffset;

        invalidate();
    }

    public void setGapWidth(int width) {
        if (width > 0) {
            this.gapWidth = width;
            requestLayout();
        }
    }

    /**
     * A negative count is ignored. Any accepted count resets the highlight to the first bar.
     */
    public void setItemCount(int count) {
        if (count >= 0) {
            this.itemCount = count;
            this.currentPosition = 0;
            this.positionOffset = 0;
            requestLayout();
        }
    }

    public void setItemHeight(int height) {
        if (height > 0) {
            this.itemHeight = height;
            requestLayout();
        }
    }

    /**
     * Takes a color resource id, not a color value, and resolves it against this view's context.
     */
    public void setItemIndicatingColor(@ColorRes int color) {
        this.indicatingColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    public void setItemIndicatingWidth(int width) {
        if (width > 0) {
            this.itemIndicatingWidth = width;
            requestLayout();
        }
    }

    public void setItemNormalColor(@ColorRes int color) {
        this.normalColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    public void setItemNormalWidth(int width) {
        if (width > 0) {
            this.itemNormalWidth = width;
            requestLayout();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {

    }
}
