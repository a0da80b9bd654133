/*
 * Reacts to the page effect window closing by asking the layout engine to refresh the current page
 * without force; opening does nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;

/**
 * Open/close of the read type (page effect) window.
 */
public class ReadTypeStatusListener implements ListenerWindowStatus {
    public final BookBrowserFragment fragment;

    public ReadTypeStatusListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpened(int id) {

    }

    @Override
    public void onClosed(int id) {
        // When the fragment has no layout engine the refresh is skipped.
        if (fragment.layoutCore != null) fragment.layoutCore.onRefreshPage(false);
    }
}
