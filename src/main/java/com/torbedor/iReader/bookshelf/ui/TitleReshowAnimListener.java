/*
 * Keeps the shelf fragment's transitioning flag set while the edit title bar slides in again, so
 * mode changes that check the flag wait until the animation ends.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * The edit title bar slides in again; other mode changes wait for it.
 */
public class TitleReshowAnimListener implements Animation.AnimationListener {
    private final BookShelfFragment fragment;

    public TitleReshowAnimListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Set at start rather than in the constructor, so the flag covers only the running
        // animation.
        BookShelfFragment.accessSetTransitioning(fragment, true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BookShelfFragment.accessSetTransitioning(fragment, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
