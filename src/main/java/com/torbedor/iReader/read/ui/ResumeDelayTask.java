package com.torbedor.iReader.read.ui;

/**
 * Runs a second after the reader resumed: resumes a suspended auto scroll.
 */
public class ResumeDelayTask implements Runnable {

    public final BookBrowserFragment fragment;

    public ResumeDelayTask(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.layoutCore != null && fragment.layoutCore.mIsAutoScrolling) {
            fragment.layoutCore.onResumeAutoScroll();
        }
    }
}
