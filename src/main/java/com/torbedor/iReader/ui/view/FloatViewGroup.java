/*
 * Frame layout that pins a single child to its bottom-right corner, raised by bottomOffset above
 * the bottom of the activity content, and shows or hides it with a delayed, resumable animation.
 * layoutChild computes the gap from screen positions and resets translationBase to targetOffset,
 * which setTranslationY subtracts from every value. setShown starts a ValueAnimator from the
 * current progress when showing, and posts hideRunnable after 700 ms when hiding. With zero or
 * several children, layout falls back to plain FrameLayout and setShown does nothing.
 */
package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

public class FloatViewGroup extends FrameLayout {

    public static final float SCALE_RATIO = 0.8F;
    public static final int ANIM_DURATION = 250;

    public int bottomOffset;
    public int childWidth;
    public BaseFragment fragment;

    public boolean shown;
    /**
     * Animation progress from 0 to 1; getAnimDuration scales the remaining time by it.
     */
    public float progress;
    public int targetOffset;


    /**
     * Subtracted from every value passed to setTranslationY.
     */
    public int translationBase;
    public ValueAnimator animator;

    public void setFragment(BaseFragment f) {
        this.fragment = f;
    }

    public BaseFragment getFragment() {
        return this.fragment;
    }

    public FloatViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shown = false;
        progress = 0;
        targetOffset = 0;
        translationBase = 0;
        animator = null;
        bottomOffset = IreaderApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.float_view_bottome_offset);
        childWidth = 0;
    }

    public FloatViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatViewGroup(Context context) {
        this(context, null);
    }

    /**
     * Measures how far this view's bottom reaches past the bottom of the activity content view, in
     * screen pixels. E.g. this view at screen y 100 with height 1000 ends at 1100, and content at
     * 80 with height 980 ends at 1060, so the gap is 40. The current translationY is subtracted
     * because the screen location includes it. Without a content view only this view's screen top
     * counts, and without an activity the gap is 0 minus the translation.
     */
    private int computeBottomGap() {
        Activity activity;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else
            activity = APP.getCurrActivity();
        float gap = 0;
        if (activity != null) {
            View contentView = activity.findViewById(android.R.id.content);
            int[] location = new int[2];
            getLocationOnScreen(location);
            gap = location[1];
            if (contentView != null) {
                contentView.getLocationOnScreen(location);
                gap += getHeight() - location[1] - contentView.getHeight();
            }
        }
        return (int) (gap - getTranslationY());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Custom placement applies only when there is exactly one child.
        if (getChildCount() == 1)
            layoutChild();
        else
            super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY - translationBase);
    }

    public void layoutChild() {
        if (getChildCount() == 1) {
            int gap = bottomOffset + computeBottomGap();
            View child = getChildAt(0);
            childWidth = child.getMeasuredWidth();
            // Right-aligned at its measured size, with its bottom raised by gap.
            child.layout(getWidth() - childWidth, getHeight() - child.getMeasuredHeight() - gap, getWidth(), getHeight() - gap);
            // Taken at layout time, so a setTargetOffset call only takes effect on the next
            // layout.
            translationBase = targetOffset;
        }
    }

    public long getAnimDuration() {
        // Remaining share of 250 ms; e.g. progress 0.4 gives 150 ms.
        return (long) (ANIM_DURATION * (1 - progress));
    }

    public void setShown(boolean shown) {
        if (getChildCount() == 1) {
            if (!shown && this.shown) {
                this.shown = shown;
                removeCallbacks(hideRunnable);
                // Hiding waits 700 ms, and a show within that time removes the pending callback.
                postDelayed(hideRunnable, 700);
            } else if (shown && !this.shown) {
                this.shown = shown;
                removeCallbacks(hideRunnable);
                ValueAnimator animator = this.animator;
                if (animator != null && animator.isRunning()) {
                    this.animator.cancel();
                }
                // The first show animates from 0 to 1 and later shows resume from the current
                // progress; a progress already at 1 returns without animating, with shown already
                // set.
                if (this.animator == null)
                    this.animator = ValueAnimator.ofFloat(0f, 1.0f);
                else if (progress != 1.0f)
                    this.animator.setFloatValues(progress, 1.0f);
                else
                    return;
                this.animator.setDuration(getAnimDuration());
                // Earlier update listeners are removed so only one runs per frame.
                this.animator.removeAllUpdateListeners();
                // Each animation frame is handled by a MoreChannelClickListener built with this
                // group.
                this.animator.addUpdateListener(new MoreChannelClickListener(this));
                this.animator.start();
            }
        }
    }


    /**
     * Runs the delayed hide; it is built from a SearchClickListener with this group.
     */
    public Runnable hideRunnable = new SearchClickListener(this);


    public void setTargetOffset(int targetOffset) {
        this.targetOffset = targetOffset;
    }

    /** Shows or hides the floating button (hiding waits a moment, see setShown). */
    public void updateFloatState(boolean shown) {
        setShown(shown);
    }
}
