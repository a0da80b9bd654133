package com.torbedor.iReader.read.ui;

/**
 * Runs after the quick window is shown: the read menu is marked closed (the quick window replaced it).
 */
public class QuickWindowShownRunnable implements Runnable {

    public final BookBrowserFragment fragment;

    public QuickWindowShownRunnable(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isMenuShowing = false;
    }
}
