package com.torbedor.iReader.read.ui;

/**
 * Runs shortly after the add-to-shelf dialog is shown: the reader stops auto scrolling while it waits for the answer.
 */
public class AddShelfDelayTask implements Runnable {

    public final BookBrowserFragment fragment;

    public AddShelfDelayTask(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.layoutCore != null) {
            fragment.layoutCore.onStopAutoScroll();
        }
    }
}
