package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

/**
 * The scale animation of a cell's badge or mark ended: the cell redraws and the caller's
 * follow-up runs.
 */
public class ScaleAnimationListener implements Animation.AnimationListener {
    private final BookImageView view;
    private final Runnable next;

    public ScaleAnimationListener(BookImageView view, Runnable next) {
        this.view = view;
        this.next = next;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.invalidate();
        if (next != null) {
            next.run();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
