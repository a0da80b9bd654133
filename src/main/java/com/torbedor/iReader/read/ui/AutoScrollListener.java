/*
 * Relays the auto scroll window's speed slider and pause toggle to the fragment. A speed goes both
 * to the saved config and to the live layout engine; pause and resume go to the engine only.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerAutoScroll;
import com.torbedor.iReader.ui.window.WindowAutoScroll;

/**
 * The auto scroll window's speed and pause controls.
 */
public class AutoScrollListener implements ListenerAutoScroll {
    public final BookBrowserFragment fragment;
    public final WindowAutoScroll window;

    public AutoScrollListener(BookBrowserFragment fragment, WindowAutoScroll window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void changeSpeed(int lastSpeed, int currentSpeed) {
        // The slider is inverted: speed = 101 - slider value.
        fragment.configChanger.autoScrollSpeedTo(101 - lastSpeed);
        // The config and the engine get the same value, so the stored speed matches the running
        // scroll; e.g. a slider value of 1 gives 100, and 100 gives 1.
        fragment.layoutCore.setConfigScrollSpeed(101 - lastSpeed);
    }

    @Override
    public void changeScrollStatus(boolean isPause) {
        if (isPause) {
            fragment.layoutCore.onSuspendAutoScroll();
        } else {
            fragment.layoutCore.onResumeAutoScroll();
        }
    }
}
