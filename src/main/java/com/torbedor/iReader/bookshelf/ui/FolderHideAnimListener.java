/*
 * Listener of the open folder's slide-out animation, bracketing it with the fragment's
 * folder-animating flag: set on start, cleared at the end, after the folder panel is hidden and
 * the header blur is turned off.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.view.animation.Animation;

import unnamed.BookHolder;

/**
 * The open folder has slid out: the folder panel and the blur go, and the shelf is shown again
 * when asked.
 */
public class FolderHideAnimListener implements Animation.AnimationListener {
    private final BookShelfFragment fragment;
    private final boolean refresh;

    public FolderHideAnimListener(BookShelfFragment fragment, BookHolder book, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Set here, before any frame of the slide-out, and cleared only in onAnimationEnd.
        BookShelfFragment.accessSetFolderAnimating(fragment, true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View layout = BookShelfFragment.accessFolderLayout(fragment);
        // With no folder layout, the blur and flag are still reset.
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        BookShelfFragment.accessUpdateHeaderBlur(fragment, false);
        BookShelfFragment.accessSetFolderAnimating(fragment, false);
        // When refresh is false the shelf data is left as it was.
        if (refresh) {
            fragment.refreshShelfData();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
