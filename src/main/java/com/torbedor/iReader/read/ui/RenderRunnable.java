package com.torbedor.iReader.read.ui;

/**
 * Asks the book view to render its page again.
 */
public class RenderRunnable implements Runnable {

    public final BookBrowserFragment fragment;

    public RenderRunnable(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.bookView2 != null) {
            fragment.bookView2.requestRender();
        }
    }
}
