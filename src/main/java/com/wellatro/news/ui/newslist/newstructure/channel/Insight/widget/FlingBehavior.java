/*
 * AppBarLayout behavior that flips the sign of a fling's velocity to match the last nested
 * pre-scroll direction. For RecyclerView targets with negative velocity, it marks the fling as
 * consumed unless the list is near its start. onNestedPreScroll records the direction that
 * onNestedFling reads later.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior {
    /**
     * Adapter position of the first attached child above which a negative-velocity fling counts as
     * consumed; position 5 gives true, position 3 gives false.
     */
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    /**
     * Set to true when the last pre-scroll had dy > 0; a dy of 0 sets false.
     */
    private boolean isPositive;

    public FlingBehavior() {
    }

    /**
     * This constructor lets the behavior be named in layout XML.
     */
    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        //按最近一次滚动方向校正速度的正负
        if ((velocityY > 0 && !isPositive) || (velocityY < 0 && isPositive)) {
            velocityY = velocityY * -1;
        }
        // For these targets the caller's consumed flag is replaced; other targets and positive
        // velocities keep it.
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            consumed = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;
        }
        //处理一波之后，再执行自己的
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  AppBarLayout abl, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);
        //记录最近一次滚动方向
        isPositive = dy > 0;
    }
}
