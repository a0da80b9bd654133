/*
 * A ViewPager that wraps its pages' height. Each measure pass measures every child with unbounded
 * height, then fixes the pager's own height to the largest value found.
 */
package com.wellatro.news.ui.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.ui.widgets.YdViewPager;

public class ContentViewPager extends YdViewPager {
    public ContentViewPager(Context context) {
        super(context);
    }

    public ContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Grows the pager to the tallest child's height
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The search starts from the last measured height, so the height never drops below the
        // previous pass; on the first pass it starts from 0.
        int height = getMeasuredHeight();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height instead of being clipped.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            // Centers each page's vertical pivot, so a page 300 px tall scales or rotates about y
            // = 150.
            child.setPivotY((float) (h * 0.5));
            if (h > height) {
                height = h;
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
