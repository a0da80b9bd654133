/*
 * A LinearLayoutManager whose smooth scrolls run slower than the stock one, because the time per
 * pixel is multiplied by scrollSpeedFactor. Each smoothScrollToPosition call builds a new
 * LinearSmoothScroller, and that scroller reads the factor through the static getter when it
 * computes speed.
 */
package com.wellatro.news.ui.newthememode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    public final Context context;
    /**
     * Multiplier on milliseconds per pixel: 5 makes a scroll to the same target take five times as
     * long as the stock LinearSmoothScroller, and values between 0 and 1 make it faster.
     */
    public int scrollSpeedFactor = 5;

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    public ScrollSpeedLinearLayoutManger(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        //手动修改变换速率
        RecyclerView.SmoothScroller smoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return super.calculateSpeedPerPixel(displayMetrics) * getScrollSpeedFactor(ScrollSpeedLinearLayoutManger.this);   //scrollSpeedFactor 数值越小，滚动越快
                    }
                };
        // The target has to be set before startSmoothScroll hands the scroller to the
        // RecyclerView.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static int getScrollSpeedFactor(ScrollSpeedLinearLayoutManger manger) {
        return manger.scrollSpeedFactor;
    }
}
