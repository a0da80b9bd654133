package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Scrolls the library's content view back to the top along the animation.
 */
public class ScrollResetListener implements ValueAnimator.AnimatorUpdateListener {
    public final LibraryFrameLayout layout;
    public final View view;

    public ScrollResetListener(LibraryFrameLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.scrollTo(0, (Integer) animation.getAnimatedValue());
    }
}
