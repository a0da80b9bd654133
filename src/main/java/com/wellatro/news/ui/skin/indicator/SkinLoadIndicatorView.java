/*
 * Draws a row of page-indicator dots for a ViewPager. onMeasure sizes the view from dotCount and
 * then rebuilds the dot centers through initDots. onDraw paints every non-selected dot as a circle
 * in the day or night color, and draws a bitmap at the selected index. That bitmap is the
 * unselected one tinted with selectColor, or the untinted selected one when the index reaches the
 * skin type count. setUpWithViewPager registers this view as a page listener and takes the dot
 * count from the pager's adapter.
 */
package com.wellatro.news.ui.skin.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThemeManager;
import unnamed.SkinTypeHelper;
import unnamed.DensityUtils;

/**
 * 用于指示ViewPager的索引控件
 */
@SuppressWarnings("deprecation")
public final class SkinLoadIndicatorView extends View implements ViewPager.OnPageChangeListener {

    /**
     * Both colors are resolved once at construction; onDraw only picks between them.
     */
    public final int dayColor = getResources().getColor(2131100796);
    public final int nightColor = getResources().getColor(2131100184);
    public final int dotRadius = DensityUtils.dp2px(3.0F);
    public final int dotSpacing = DensityUtils.dp2px(14.0F);

    public int dotCount = 6;
    public Paint dotPaint;
    public List<IndicatorDot> dots;
    public ViewPager viewPager;
    public Paint bitmapPaint;
    public Bitmap selectedBitmap;
    public Bitmap unselectedBitmap;
    /**
     * Updated by setSelectPosition and by onPageSelected, then read by onDraw to pick the bitmap
     * dot.
     */
    public int selectedPosition;
    public int selectColor = Color.RED;

    public SkinLoadIndicatorView(Context context) {
        super(context, null);
        initPaints();
    }

    public void setSelectColor(int color) {
        selectColor = color;
        invalidate();
    }


    public void setSelectPosition(int position) {
        selectedPosition = position;
        invalidate();
    }

    public SkinLoadIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initPaints();
    }

    public SkinLoadIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    /**
     * Dot positions are rebuilt only in onMeasure, so a new count reaches the dots list at the
     * next measure pass.
     */
    private void setCount(int count) {
        dotCount = count;
        invalidate();
    }

    public final void initPaints() {
        dotPaint = new Paint();
        dotPaint.setDither(true);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dots = new ArrayList<>();
        bitmapPaint = new Paint();
        selectedBitmap = BitmapFactory.decodeResource(getResources(), 2131233553);
        unselectedBitmap = BitmapFactory.decodeResource(getResources(), 2131233552);
    }

    public final void initDots() {
        dots.clear();
        for (int i = 0; i < dotCount; i++) {
            IndicatorDot dot = new IndicatorDot();
            // Dots are laid out edge to edge with a gap: the center is the radius plus one
            // diameter and one spacing per step. With a radius of 3 px and spacing of 14 px, the
            // centers fall at 3, 23 and 43.
            dot.centerX = dotRadius + ((dotRadius << 1) + dotSpacing) * i;
            // This depends on the measured height, which is why onMeasure calls this only after
            // setMeasuredDimension.
            dot.centerY = (float) getMeasuredHeight() / 2;
            dots.add(dot);
        }
    }

    /**
     * Left empty, so the indicator jumps on selection instead of following the drag.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        // Detaching first means that calling this again, or calling it with null, leaves no
        // listener on the previous pager.
        detachViewPager();
        if (viewPager == null) {
            return;
        }
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        // The pager must already have an adapter, because its count is read here.
        setCount(this.viewPager.getAdapter().getCount());
    }

    public final void detachViewPager() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int size = dots.size();
        for (int i = 0; i < size; i++) {
            IndicatorDot dot = dots.get(i);
            float centerX = dot.centerX;
            float centerY = dot.centerY;
            if (selectedPosition == i) {
                // This reduces to selectedPosition >= the skin type count. With 5 skin types,
                // positions 0–4 get the tinted bitmap and position 5 gets the plain selected one.
                if (selectedPosition >= (SkinTypeHelper.getSkinTypes().size() + 1) - 1) {
                    // A fresh Paint drops any color filter set by an earlier tinted draw, so the
                    // selected bitmap keeps its own colors. The next tinted draw sets the filter
                    // on this new paint again.
                    bitmapPaint = new Paint();
                    final float top = centerY - (float) selectedBitmap.getHeight() / 2;
                    final float left = centerX - (float) selectedBitmap.getWidth() / 2;
                    canvas.drawBitmap(selectedBitmap, left, top, bitmapPaint);
                } else {
                    // SRC_IN keeps the bitmap's alpha shape but replaces its pixels with
                    // selectColor.
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(selectColor, PorterDuff.Mode.SRC_IN);
                    bitmapPaint.setColorFilter(colorFilter);
                    final float top = centerY - (float) unselectedBitmap.getHeight() / 2;
                    final float left = centerX - (float) unselectedBitmap.getWidth() / 2;
                    canvas.drawBitmap(unselectedBitmap, left, top, bitmapPaint);
                }
            } else {
                // The theme is checked on each draw, so a day/night switch shows up at the next
                // invalidate.
                if (ThemeManager.getInstance().isNightMode()) {
                    dotPaint.setColor(nightColor);
                } else {
                    dotPaint.setColor(dayColor);
                }
                canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: 6 dots with a radius of 3 px and spacing of 14 px give 36
        // + 70 = 106 px wide and 6 px high.
        int measuredWidth = dotCount * dotRadius * 2 + (dotCount - 1) * dotSpacing;
        int measuredHeight = dotRadius << 1;
        setMeasuredDimension(measuredWidth, measuredHeight);
        initDots();
    }

    public static class IndicatorDot {
        public float centerX;
        public float centerY;
    }
}
