package com.torbedor.iReader.mine.widiget;

import android.animation.ValueAnimator;

/**
 * Drives the cross-fade from the old avatar frame to the new one (progress 0..1).
 */
public class ModuleBinder implements ValueAnimator.AnimatorUpdateListener {
    private final AvatartFrameView mView;

    public ModuleBinder(AvatartFrameView view) {
        mView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mView.progress = (Float) animation.getAnimatedValue();
        mView.invalidate();
    }
}
