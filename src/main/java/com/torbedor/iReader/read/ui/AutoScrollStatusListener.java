package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowAutoScroll;
/**
 * Open/close of the auto scroll window: auto scrolling pauses while it shows and goes on when it closes (unless it was stopped).
 */
public class AutoScrollStatusListener implements ListenerWindowStatus {
    public final BookBrowserFragment fragment;
    public final WindowAutoScroll window;

    public AutoScrollStatusListener(BookBrowserFragment fragment, WindowAutoScroll window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onOpened(int id) {
        fragment.layoutCore.onSuspendAutoScroll();
    }

    @Override
    public void onClosed(int id) {
        fragment.currentWindow = null;
        if (fragment.layoutCore.mIsAutoScrolling) {
            fragment.layoutCore.onResumeAutoScroll();
        }
    }
}
