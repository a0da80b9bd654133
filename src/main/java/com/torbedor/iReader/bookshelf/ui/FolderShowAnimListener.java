/*
 * Listener of the folder's slide-in, setting the fragment's folder-animating flag on start and
 * clearing it on end; FolderHideAnimListener uses the same flag.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * The open folder has slid in: it takes taps again.
 */
public class FolderShowAnimListener implements Animation.AnimationListener {
    private final BookShelfFragment fragment;

    public FolderShowAnimListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BookShelfFragment.accessSetFolderAnimating(fragment, true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The repeat callback is empty, so the flag stays set until this end callback.
        BookShelfFragment.accessSetFolderAnimating(fragment, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
