/*
 * Listener of the folder picker's slide-out that forwards the animation's start and end to an
 * optional ExitEditCallback; at the end it hides the picker layout, drops the header blur and
 * clears the picker's ready flag before telling the callback.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * The folder picker has slid out: it is hidden, the blur goes, and the caller is told.
 */
public class MoveFolderHideAnimListener implements Animation.AnimationListener {
    private final BookShelfFragment fragment;
    private final BookShelfFragment.ExitEditCallback callback;

    public MoveFolderHideAnimListener(BookShelfFragment fragment, BookShelfFragment.ExitEditCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View layout = BookShelfFragment.accessFolderOnlyLayout(fragment);
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        BookShelfFragment.accessUpdateHeaderBlur(fragment, false);
        // The ready flag is cleared before onComplete, so the callback already sees the picker as
        // not ready; a null callback skips both notifications.
        BookShelfFragment.accessSetMoveFolderReady(fragment, false);
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
