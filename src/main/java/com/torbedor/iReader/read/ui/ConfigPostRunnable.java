package com.torbedor.iReader.read.ui;

/**
 * Posted after a configuration change: lays the book out again for the new screen size.
 */
public class ConfigPostRunnable implements Runnable {

    public final BookBrowserFragment fragment;

    public ConfigPostRunnable(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.relayoutBookView();
    }
}
