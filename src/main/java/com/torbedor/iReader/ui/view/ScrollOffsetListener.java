package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Scrolls the library's content view down to its offset along the animation.
 */
public class ScrollOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final LibraryFrameLayout layout;
    public final View view;

    public ScrollOffsetListener(LibraryFrameLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.scrollTo(0, (Integer) animation.getAnimatedValue());
    }
}
