/*
 * Records whether the custom distance window is open through a static setter on
 * BookBrowserFragment.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;

/**
 * Open/close of the custom distance window.
 */
public class DistanceStatusListener implements ListenerWindowStatus {
    public final BookBrowserFragment fragment;

    public DistanceStatusListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpened(int id) {
        BookBrowserFragment.setDistanceWindowShown(fragment, true);
    }

    @Override
    public void onClosed(int id) {
        BookBrowserFragment.setDistanceWindowShown(fragment, false);
        // callV is cleared only here, on close, not on open.
        fragment.callV = null;
    }
}
