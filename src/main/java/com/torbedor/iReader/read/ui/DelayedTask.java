package com.torbedor.iReader.read.ui;

/**
 * The delayed run scheduled by scheduleDelayedRun: clears the pending flag and refreshes the page.
 */
public class DelayedTask implements Runnable {

    public final BookBrowserFragment fragment;

    public DelayedTask(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.delayPosted = false;
        if (fragment.layoutCore != null) {
            fragment.layoutCore.onRefreshPage(false);
        }
    }
}
