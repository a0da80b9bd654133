package com.torbedor.iReader.ui.fragment.base;

import android.view.View;
import android.view.animation.Animation;

/** The top page's exit animation (played for the back key) has run: the page and its fragment go, and the next back may animate again. */
public class BackClickListener implements Animation.AnimationListener {
    private final FragmentViewContainer container;
    private final View topmostView;

    public BackClickListener(FragmentViewContainer container, View topmostView) {
        this.container = container;
        this.topmostView = topmostView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        topmostView.clearAnimation();
        container.removeViewInLayout(topmostView);
        FragmentViewContainer.setCanAnimate(container, true);
        container.requestLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
