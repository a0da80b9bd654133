package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;

/** Each step of the cover fade of a shape view: the cover's alpha follows the animation. */
public class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final MultiShapeView view;

    public AnimationUpdateListener(MultiShapeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        MultiShapeView.setAnimationProgress(view, (Float) animation.getAnimatedValue());
        view.invalidate();
    }
}
