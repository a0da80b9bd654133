/*
 * Linear layout that, after its normal measure pass, measures each GONE child again using the
 * layout's own measure specs. This gives those children real measured sizes while they still take
 * no space in the layout.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.nightmode.widget.YdLinearLayout;

public class MeasureIgnoreGoneLinearLayout extends YdLinearLayout {

    public MeasureIgnoreGoneLinearLayout(Context context) {
        super(context);
    }

    public MeasureIgnoreGoneLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureIgnoreGoneLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // The child receives the parent's specs directly, not specs built from its layout
            // params, so its measured size is bounded by the whole layout's constraints.
            if (child.getVisibility() == View.GONE) {
                // Re-measure but ignore GONE state for measuring children
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
