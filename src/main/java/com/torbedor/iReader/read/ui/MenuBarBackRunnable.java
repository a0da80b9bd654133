package com.torbedor.iReader.read.ui;

/**
 * Runs after the menu bar was closed by the back key in immersive mode: hides the system bars again.
 */
public class MenuBarBackRunnable implements Runnable {

    public final BookBrowserFragment fragment;

    public MenuBarBackRunnable(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BookBrowserFragment.invokeApplySystemBarState(fragment, false);
    }
}
