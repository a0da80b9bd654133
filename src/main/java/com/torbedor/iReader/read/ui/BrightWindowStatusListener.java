/*
 * Tracks the brightness window in the fragment's isBrightWindowShown flag, and on close also
 * clears the fragment's bottom window reference.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;

/**
 * Open/close of the brightness window.
 */
public class BrightWindowStatusListener implements ListenerWindowStatus {
    public final BookBrowserFragment fragment;

    public BrightWindowStatusListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpened(int id) {
        fragment.isBrightWindowShown = true;
    }

    @Override
    public void onClosed(int id) {
        fragment.isBrightWindowShown = false;
        // Cleared so the fragment stops holding the closed window.
        BookBrowserFragment.setBottomWindow(fragment, null);
    }
}
