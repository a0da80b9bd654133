/*
 * Forwards the layout engine's page-counting progress to the menu bar as one status value: 0 at
 * the start, each progress value as it comes, and 100 at the end.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;

/**
 * Page counting of the layout engine, shown in the menu bar's progress.
 */
public class MenuDividePageCallback implements JNIDividePageCallback {
    public final BookBrowserFragment fragment;
    public final ReadMenu_Bar menuBar;

    public MenuDividePageCallback(BookBrowserFragment fragment, ReadMenu_Bar menuBar) {
        this.fragment = fragment;
        this.menuBar = menuBar;
    }

    @Override
    public void onStart() {
        menuBar.onChangeDivideStatus(0);
    }

    @Override
    public void onChange(int progress) {
        // The progress value is passed on unchanged; no range check happens here.
        menuBar.onChangeDivideStatus(progress);
    }

    @Override
    public void onEnd() {
        // Reports 100 whatever the last onChange value was, so the bar ends full.
        menuBar.onChangeDivideStatus(100);
    }
}
