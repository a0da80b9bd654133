/*
 * When a window's hide animation ends, its dismiss listener runs first and then its state listener
 * hears false. Either one may be null. For example, BookCityWindow's dismiss listener takes the
 * window off its parent.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.view.animation.Animation;

/** The end of a window's hide animation: the window is gone. */
public class HideAnimationListener implements Animation.AnimationListener {

    public final AbsCommonWindow window;

    public HideAnimationListener(AbsCommonWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (window.dismissListener != null) {
            window.dismissListener.onDismiss();
        }
        if (window.stateListener != null) {
            window.stateListener.onStateChanged(false);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
