/*
 * Draws count dots centred in the view and colours the one at index selected. setViewPager moves
 * the page listener from any old pager to the new one and sets selected to the pager's current
 * item minus startPage. The listener then updates selected on every page change and redraws. A
 * page outside startPage to startPage+count-1 gives an index that no dot has, so all the dots draw
 * in the normal colour.
 */
package com.wellatro.customwidgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a pager, one per page of a range of its pages (count pages from
 * startPage); the dot of the current page is drawn in the selected colour.
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = 0xFFCCCCCC;
    private int selectedColor = 0xFF666666;
    private int count;
    private int startPage;
    /**
     * Index of the dot for the current page, counted from startPage.
     */
    private int selected;
    private ViewPager viewPager;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // For example, with startPage 1, page 3 selects the third dot (index 2).
            selected = position - startPage;
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorBackground(int color) {
        this.color = color;
        invalidate();
    }

    public void setIndicatorSelectedBackground(int color) {
        this.selectedColor = color;
        invalidate();
    }

    public void setViewPager(ViewPager pager, int count, int startPage) {
        // Detaches from the old pager so its page changes stop moving this indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        this.count = count;
        this.startPage = startPage;
        // Without a pager, the first dot is selected.
        selected = pager == null ? 0 : pager.getCurrentItem() - startPage;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no dots there is nothing to centre or draw.
        if (count <= 0) {
            return;
        }
        // The radius is 3 dp and each gap is three radii. At density 2 this gives radius 6 px and
        // gap 18 px, so 4 dots span 4*12 + 3*18 = 102 px.
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = radius * 3;
        float width = count * radius * 2 + (count - 1) * gap;
        // x starts at the centre of the first dot: in a 200 px wide view that is (200 - 102)/2 + 6
        // = 55.
        float x = (getWidth() - width) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectedColor : color);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
