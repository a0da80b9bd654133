package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

/**
 * Set by BookImageView.FoldAnimation on itself. That animation moves the view from applyTransformation, so its start and
 * end need nothing more.
 */
public class FoldAnimationListener implements Animation.AnimationListener {

    public FoldAnimationListener(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
