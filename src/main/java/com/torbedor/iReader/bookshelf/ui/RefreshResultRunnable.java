package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/**
 * Takes the refresh result bar out of the top bar once it has been shown.
 */
public class RefreshResultRunnable implements Runnable {
    private final BookShelfFragment fragment;

    public RefreshResultRunnable(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View view = fragment.refreshView;
        fragment.refreshLoading = false;
        if (view != null && view.getParent() != null && fragment.topBar != null) {
            fragment.topBar.removeView(view);
            fragment.refreshView = null;
        }
    }
}
