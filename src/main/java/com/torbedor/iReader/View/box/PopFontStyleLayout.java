/*
 * Lays out its children in one row, spreading the leftover width evenly between them and centring
 * each child vertically.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 字体样式栏布局
 */
public class PopFontStyleLayout extends ViewGroup {

    public PopFontStyleLayout(Context context) {
        super(context);
    }

    public PopFontStyleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopFontStyleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Leftover is the measured width minus horizontal padding and all child widths, split over
        // count - 1 gaps. With width 300, padding 10+10 and three 60-wide children, 100 is left
        // over, so each gap is 50 and the children start at x 10, 120 and 230.
        int width = getMeasuredWidth();
        width -= getPaddingLeft() + getPaddingRight();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            width -= getChildAt(i).getMeasuredWidth();
        }
        // remaining space is spread evenly between the children
        if (count > 1)
            width = width / (count - 1);

        int paddingLeft = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            // Vertical centring uses the full measured height and ignores top and bottom padding.
            getChildAt(i).layout(paddingLeft, (getMeasuredHeight() - getChildAt(i).getMeasuredHeight()) >> 1, paddingLeft + getChildAt(i).getMeasuredWidth(), (getMeasuredHeight() + getChildAt(i).getMeasuredHeight()) >> 1);
            paddingLeft = paddingLeft + getChildAt(i).getMeasuredWidth() + width;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size from the specs before any child is measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // The width spec subtracts no padding, while the height spec subtracts top and bottom
            // padding.
            int childwidthMeasure = getChildMeasureSpec(widthMeasureSpec, 0, getChildAt(i).getLayoutParams().width);
            int childHeightMeasure = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), getChildAt(i).getLayoutParams().height);
            getChildAt(i).measure(childwidthMeasure, childHeightMeasure);
        }
    }
}
