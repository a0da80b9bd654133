/*
 * On each animation frame, copies the animator's current value into the view's fadeProgress and
 * redraws the view. The animator must produce Float values, or the cast fails.
 */
package com.torbedor.iReader.mine.view;

import android.animation.ValueAnimator;

/**
 * Drives the fade-in of the loaded picture (fadeProgress 0..1).
 */
public class FadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final CircleImageView mView;

    public FadeAnimatorListener(CircleImageView view) {
        mView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mView.fadeProgress = (Float) animation.getAnimatedValue();
        mView.invalidate();
    }
}
