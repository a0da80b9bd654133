package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

/**
 * Set by BookImageView.ColorAnimation on itself. That animation moves the view from applyTransformation, so its start and
 * end need nothing more.
 */
public class ColorAnimationListener implements Animation.AnimationListener {

    public ColorAnimationListener(Animation animation) {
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
