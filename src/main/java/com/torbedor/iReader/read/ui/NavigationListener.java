/*
 * After a jump, re-initialises the progress window from the layout engine, keeping the window's
 * own page mode.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.ui.window.WindowReadProgress;

/**
 * A jump finished: the progress window shows the new position.
 */
public class NavigationListener implements JNINavigationCallback {
    public final BookBrowserFragment fragment;
    public final WindowReadProgress window;

    public NavigationListener(BookBrowserFragment fragment, WindowReadProgress window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onNavigationSuccess() {
        // The last argument is 2 when the engine shows two pages per screen and 1 otherwise; the
        // third argument is 0.
        window.init(fragment.layoutCore, window.mPageMode, 0, fragment.layoutCore.isTwoPage() ? 2 : 1);
    }
}
