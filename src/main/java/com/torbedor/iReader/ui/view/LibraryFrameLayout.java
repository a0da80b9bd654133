/*
 * A FrameLayout that animates the vertical scroll of its second child between 0 and a given
 * offset. Each move is a 200 ms ValueAnimator, and isExpanded records the direction of the
 * animation started most recently, so calls during a running animation either continue it or
 * reverse it.
 */
package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 以动画滚动第二个子View的容器
 *
 */
public class LibraryFrameLayout extends FrameLayout {

    public static final int DURATION = 200;

    public boolean isExpanded = true;

    public ValueAnimator animator;

    public LibraryFrameLayout(Context context) {
        super(context);
    }

    public LibraryFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LibraryFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns false when there is no second child, so callers cannot tell "no child" apart from
     * "scrolled away".
     */
    public boolean isScrollAtTop() {
        if (getChildCount() < 2) return false;
        return getChildAt(1).getScrollY() == 0;
    }

    /**
     * An offset of 0 animates the child back to the top. Any other offset animates from the top
     * down to that offset. Fewer than two children makes this a no-op.
     */
    public void animateScrollTo(int offset) {
        if (getChildCount() < 2) return;
        View view = getChildAt(1);
        if (view == null) return;
        if (offset == 0) {
            if (view.getScrollY() == 0) return;
            // A running animation toward the top is left to finish. A running animation in the
            // other direction is cancelled so this one can replace it.
            if (animator != null && animator.isRunning()) {
                if (isExpanded) return;
                else animator.cancel();
            }
            isExpanded = true;
            animator = ValueAnimator.ofInt(view.getScrollY(), 0);
            animator.addUpdateListener(new ScrollResetListener(this, view));
            animator.setDuration(DURATION);
            animator.start();
        } else {
            // Collapsing starts only from scrollY 0, so this animation always runs from 0 to the
            // offset.
            if (view.getScrollY() != 0) return;
            if (animator != null && animator.isRunning()) {
                if (!isExpanded) return;
                else animator.cancel();
            }
            isExpanded = false;
            animator = ValueAnimator.ofInt(view.getScrollY(), offset);
            animator.addUpdateListener(new ScrollOffsetListener(this, view));
            animator.setDuration(DURATION);
            animator.start();
        }
    }
}
