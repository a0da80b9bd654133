package com.torbedor.iReader.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The cover fade of a shape view ends fully shown. */
public class AnimationStateListener extends AnimatorListenerAdapter {
    private final MultiShapeView view;

    public AnimationStateListener(MultiShapeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        MultiShapeView.setAnimationProgress(view, 1f);
        view.invalidate();
    }
}
