/*
 * Extends the linear layout with a fixed gap, added through an item decoration, and a per-child
 * scale recomputed after every layout pass and scroll step. Smooth scrolls either glide the target
 * to the middle with a custom interpolator or fall back to a speed-adjusted linear scroller. The
 * decoration is added when the manager is attached to a window and removed on detach.
 */
package com.wellatro.news.lockscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A banner row: items laid out in a line with a gap between them, the item in the middle drawn
 * larger (centerScale) and the others shrinking with their distance from the middle.
 */
public class BannerLayoutManager extends LinearLayoutManager {
    private boolean infinite = true;
    /**
     * Gap in pixels; it also widens the distance over which the scale falls off.
     */
    private int itemSpace;
    private float moveSpeed = 1f;
    private float centerScale = 1f;
    private Interpolator smoothScrollInterpolator;

    /**
     * Each child but adapter position 0 gets the gap on its leading side, so gaps fall only
     * between items.
     */
    private final RecyclerView.ItemDecoration spaceDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) > 0) {
                if (getOrientation() == HORIZONTAL) {
                    outRect.left = itemSpace;
                } else {
                    outRect.top = itemSpace;
                }
            }
        }
    };

    public BannerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /** Whether the row wraps around; the row here stops at both ends. */
    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
    }

    /** Speed of smooth scrolls; 1 is the normal speed. */
    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed > 0 ? moveSpeed : 1f;
    }

    public void setSmoothScrollInterpolator(Interpolator interpolator) {
        smoothScrollInterpolator = interpolator;
    }

    public void setCenterScale(float centerScale) {
        this.centerScale = centerScale;
        requestLayout();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Removing first keeps a second attach from adding the decoration twice and doubling the
        // gap.
        view.removeItemDecoration(spaceDecoration);
        view.addItemDecoration(spaceDecoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(spaceDecoration);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Scaling waits for the finished layout, when child positions are final.
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        // The direct path needs the target already laid out and an interpolator set; it scrolls by
        // the distance between the target's centre and the middle. Otherwise the linear scroller
        // brings the target into view without centring it.
        View target = findViewByPosition(position);
        if (target != null && smoothScrollInterpolator != null) {
            int delta = centerOf(target) - center();
            if (getOrientation() == HORIZONTAL) {
                view.smoothScrollBy(delta, 0, smoothScrollInterpolator);
            } else {
                view.smoothScrollBy(0, delta, smoothScrollInterpolator);
            }
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(view.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(android.util.DisplayMetrics displayMetrics) {
                // Time per pixel is divided by moveSpeed: 2 halves it and doubles the speed; the
                // setter keeps the divisor positive.
                return super.calculateSpeedPerPixel(displayMetrics) / moveSpeed;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private int center() {
        return getOrientation() == HORIZONTAL ? getWidth() / 2 : getHeight() / 2;
    }

    private int centerOf(View child) {
        // Decorated bounds include the leading gap, so a child's centre sits half a gap off its
        // drawn centre.
        return getOrientation() == HORIZONTAL ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
    }

    /** The middle item gets centerScale; an item one item-length away gets the normal size. */
    private void scaleChildren() {
        int center = center();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int length = getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
            if (length <= 0) {
                continue;
            }
            // With length 300 and gap 20, a child 160 from the middle has distance 0.5;
            // centerScale 1.2 then gives 1.1, and from 320 away on the scale is 1.
            float distance = Math.min(1f, Math.abs(centerOf(child) - center) / (float) (length + itemSpace));
            float scale = centerScale - (centerScale - 1f) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
