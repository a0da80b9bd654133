package com.torbedor.iReader.read.ui;

/**
 * The start-page task: with the reader still at the start of the book, the audio layout is offered; the pending flag is cleared.
 */
public class StartPageRunnable implements Runnable {

    public final BookBrowserFragment fragment;

    public StartPageRunnable(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isStartPagePending = false;
        BookBrowserFragment.invokeApplySystemBarState(fragment, fragment.isMenuShowing);
    }
}
