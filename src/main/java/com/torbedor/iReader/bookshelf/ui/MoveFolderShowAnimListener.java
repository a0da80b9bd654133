/*
 * Listener of the folder picker's slide-in, setting the fragment's move-folder ready flag when the
 * animation ends; MoveFolderHideAnimListener clears the same flag.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * The folder picker has slid in and takes taps.
 */
public class MoveFolderShowAnimListener implements Animation.AnimationListener {
    private final BookShelfFragment fragment;

    public MoveFolderShowAnimListener(BookShelfFragment fragment, int count, boolean showCreate) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is set only here, so the picker counts as ready only once fully in place.
        BookShelfFragment.accessSetMoveFolderReady(fragment, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
