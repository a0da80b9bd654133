/*
 * When a window's show animation ends, its state listener, if any, is told true. It is therefore
 * told after the animation finishes, not when show is called. The start and repeat callbacks do
 * nothing.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.view.animation.Animation;

/** The end of a window's show animation: the window is shown. */
public class ShowAnimationListener implements Animation.AnimationListener {

    public final AbsCommonWindow window;

    public ShowAnimationListener(AbsCommonWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (window.stateListener != null) {
            window.stateListener.onStateChanged(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
