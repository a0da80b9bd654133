/*
 * Runs a pending task and then removes the two snapshot views that cover the page, so the task's
 * result is in place before the snapshot goes.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

/**
 * Runs the task under the page snapshot, then removes the snapshot views.
 */
public class OverlayRemoveRunnable implements Runnable {
    public final BookBrowserFragment fragment;
    public final Runnable thunk;
    public final View backgroundView;
    public final View foregroundView;

    public OverlayRemoveRunnable(BookBrowserFragment fragment, Runnable thunk, View backgroundView, View foregroundView) {
        this.fragment = fragment;
        this.thunk = thunk;
        this.backgroundView = backgroundView;
        this.foregroundView = foregroundView;
    }

    @Override
    public void run() {
        // The task may be null; then only the views are removed.
        if (thunk != null) {
            thunk.run();
        }
        // With no content container the removal is skipped and both views stay.
        if (fragment.contentContainer != null) {
            fragment.contentContainer.removeView(backgroundView);
            fragment.contentContainer.removeView(foregroundView);
        }
    }
}
