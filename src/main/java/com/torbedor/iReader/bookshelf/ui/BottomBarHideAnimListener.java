/*
 * Wraps the slide-out of the edit bottom bar. At the start it marks the fragment as transitioning
 * and tells the callback. At the end it hides the bar, clears the flag, refreshes the shelf data
 * and then completes the callback. The callback may be null.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * The edit bottom bar has slid out: it is hidden and the shelf is shown again.
 */
public class BottomBarHideAnimListener implements Animation.AnimationListener {
    private final BookShelfFragment fragment;
    private final BookShelfFragment.ExitEditCallback callback;

    public BottomBarHideAnimListener(BookShelfFragment fragment, boolean immediately, BookShelfFragment.ExitEditCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BookShelfFragment.accessSetTransitioning(fragment, true);
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The bar is set to GONE only once the slide ends, so it stays visible while it moves.
        View bar = BookShelfFragment.accessBottomBar(fragment);
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
        // The flag is cleared before refreshShelfData and onComplete run.
        BookShelfFragment.accessSetTransitioning(fragment, false);
        fragment.refreshShelfData();
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
