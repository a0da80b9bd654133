package com.torbedor.iReader.read.ui;

/**
 * Runs once the layout settled after a configuration change: refreshes the page and the info bar.
 */
public class ConfigRefreshRunnable implements Runnable {

    public final BookBrowserFragment fragment;

    public ConfigRefreshRunnable(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.layoutCore != null && fragment.layoutCore.isBookOpened()) {
            fragment.layoutCore.onRefreshPage(true);
            fragment.layoutCore.onRefreshInfobar();
        }
    }
}
