/*
 * Runs after the open-book animation: detaches the fragment's open-book overlay and clears the
 * fragment's reference to it.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.ui.extension.view.OpenBookView;

/**
 * Takes the open-book overlay away after the open animation.
 */
public class ReleaseOpenBookRunnable implements Runnable {
    private final BookShelfFragment fragment;

    public ReleaseOpenBookRunnable(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        OpenBookView view = BookShelfFragment.accessOpenBookView(fragment);
        // Skipped when the overlay was already released or never made.
        if (view != null) {
            BookSHUtil.removeFromParent(view);
            BookShelfFragment.accessSetOpenBookView(fragment, null);
        }
    }
}
