package com.torbedor.iReader.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Dots under a pager that holds several groups of pages (e.g. sticker packs): one dot per page
 * of the current group, the current page's dot filled. Page changes are passed on.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public List<Integer> pageCounts;
    public ViewPager.OnPageChangeListener listener;
    public int currentPage;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    /** The number of pages of each group, in pager order. */
    public void setPageCounts(List<Integer> counts) {
        pageCounts = counts;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
        listener = l;
    }

    /** Touches of the panel (the indicator itself takes none). */
    public void handleTouchEvent(MotionEvent ev) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCounts == null || pageCounts.isEmpty()) {
            return;
        }
        // Finds the group of the current page and the page's place in it.
        int first = 0;
        int count = 0;
        for (Integer c : pageCounts) {
            if (currentPage < first + c) {
                count = c;
                break;
            }
            first += c;
        }
        if (count <= 1) {
            return;
        }
        float radius = getResources().getDisplayMetrics().density * 3;
        float gap = radius * 4;
        float x = (getWidth() - gap * (count - 1)) / 2f;
        float y = (getHeight() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(first + i == currentPage ? 0xFF888888 : 0x33000000);
            canvas.drawCircle(x + i * gap, y, radius, paint);
        }
    }
}
