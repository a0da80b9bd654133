/*
 * Passes the engine's page-dividing progress to the progress window. The engine's own values are
 * bracketed by 0 at the start and 100 at the end, so the window begins at 0 and ends at 100
 * whatever onChange reports.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.ui.window.WindowReadProgress;

/**
 * Page counting of the layout engine, shown in the progress window.
 */
public class DividePageListener implements JNIDividePageCallback {
    public final BookBrowserFragment fragment;
    public final WindowReadProgress window;

    public DividePageListener(BookBrowserFragment fragment, WindowReadProgress window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onStart() {
        window.onChangeDivideStatus(0);
    }

    @Override
    public void onChange(int progress) {
        // The engine's value is passed as it comes, with no scaling or clamping.
        window.onChangeDivideStatus(progress);
    }

    @Override
    public void onEnd() {
        window.onChangeDivideStatus(100);
    }
}
