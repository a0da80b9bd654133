package com.torbedor.iReader.read.ui;

/**
 * Runs after auto reading stopped: redraws the current page without the scroll state.
 */
public class AutoReadQuitRunnable implements Runnable {

    public final BookBrowserFragment fragment;

    public AutoReadQuitRunnable(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.layoutCore != null) {
            fragment.layoutCore.onRefreshPage(false);
        }
    }
}
