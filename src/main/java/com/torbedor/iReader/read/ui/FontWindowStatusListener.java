package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;

/**
 * Open/close of the font window: the window is forgotten once it closed.
 */
public class FontWindowStatusListener implements ListenerWindowStatus {
    public final BookBrowserFragment fragment;

    public FontWindowStatusListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpened(int id) {

    }

    @Override
    public void onClosed(int id) {
        fragment.mWindowBase = null;
    }
}
