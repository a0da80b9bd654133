/*
 * Clears the fragment's menu-showing flag when the quick window closes; opening it changes
 * nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowReadQuick;
/**
 * Open/close of the quick (search shortcut) window.
 */
public class QuickWindowStatusListener implements ListenerWindowStatus {
    public final BookBrowserFragment fragment;
    public final WindowReadQuick window;

    public QuickWindowStatusListener(BookBrowserFragment fragment, WindowReadQuick window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onOpened(int id) {

    }

    @Override
    public void onClosed(int id) {
        // Reset on close so the fragment no longer treats a menu as shown once the quick window is
        // gone.
        fragment.isMenuShowing = false;
    }
}
