/*
 * Interpolates each view's left edge and width linearly by the animator's value and applies them
 * on every frame. The four int arrays run parallel to views and need at least views.length
 * entries. When the reflected setFrame is given, it sets all four edges in one call and keeps top
 * and bottom. If it is null or its call throws, setLeft and setRight are used instead.
 */
package com.torbedor.iReader.read.ui;

import android.animation.ValueAnimator;
import android.view.View;

import java.lang.reflect.Method;

/**
 * Moves and resizes views (left and width, one pair of values per view) along an animation,
 * through View.setFrame.
 */
public class FrameAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BookBrowserFragment fragment;
    public final View[] views;
    public final int[] fromLeft;
    public final int[] toLeft;
    public final int[] fromWidth;
    public final int[] toWidth;
    public final Method setFrame;

    public FrameAnimatorUpdateListener(BookBrowserFragment fragment, View[] views, int[] fromLeft, int[] toLeft, int[] fromWidth, int[] toWidth, Method setFrame) {
        this.fragment = fragment;
        this.views = views;
        this.fromLeft = fromLeft;
        this.toLeft = toLeft;
        this.fromWidth = fromWidth;
        this.toWidth = toWidth;
        this.setFrame = setFrame;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other type
        // fails this cast.
        float f = (Float) animation.getAnimatedValue();
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (view == null) {
                continue;
            }
            // Example: fromLeft 0 to toLeft 200 at 0.25 gives 50, and widths 100 to 300 give 150,
            // so the right edge is 200. The cast truncates toward zero.
            int left = (int) (fromLeft[i] + (toLeft[i] - fromLeft[i]) * f);
            int width = (int) (fromWidth[i] + (toWidth[i] - fromWidth[i]) * f);
            try {
                if (setFrame != null) {
                    setFrame.invoke(view, left, view.getTop(), left + width, view.getBottom());
                    continue;
                }
            } catch (Exception e) {
                // falls back to the public setters
            }
            view.setLeft(left);
            view.setRight(left + width);
        }
    }
}
