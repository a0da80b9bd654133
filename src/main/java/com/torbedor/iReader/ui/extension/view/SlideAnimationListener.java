package com.torbedor.iReader.ui.extension.view;

import android.view.animation.Animation;

/** The magazine view's slide: the view redraws itself from the animation's progress, so its listener has nothing to add. */
public class SlideAnimationListener implements Animation.AnimationListener {
    private final MagazineView.SlideAnimation animation;

    public SlideAnimationListener(MagazineView.SlideAnimation animation) {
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
