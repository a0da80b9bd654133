package com.torbedor.iReader.read.ui;

/**
 * Runs after the render was requested again: redraws the page.
 */
public class RefreshRunnable implements Runnable {

    public final BookBrowserFragment fragment;

    public RefreshRunnable(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.bookView2 != null) {
            fragment.bookView2.requestRender();
        }
    }
}
