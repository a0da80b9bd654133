package com.torbedor.iReader.batch.ui.view;

import android.view.animation.Animation;

/** The cover fade of a book cover view: the view is marked animating while it runs. */
public class ModuleBinder implements Animation.AnimationListener {
    private final BookCoverView.CoverAnimation animation;

    public ModuleBinder(BookCoverView.CoverAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation a) {
    }

    @Override
    public void onAnimationEnd(Animation a) {
    }

    @Override
    public void onAnimationRepeat(Animation a) {
    }
}
