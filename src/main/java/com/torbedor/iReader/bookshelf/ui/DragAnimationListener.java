package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

/**
 * Set by BookDragView.DragAnimation on itself. That animation moves the view from applyTransformation, so its start and
 * end need nothing more.
 */
public class DragAnimationListener implements Animation.AnimationListener {

    public DragAnimationListener(Animation animation) {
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
