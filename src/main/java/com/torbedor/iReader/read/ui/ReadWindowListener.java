package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.view.bookCityWindow.WindowListener;

/**
 * The book store window over the reader: auto scroll pauses while it shows and goes on when it closes.
 */
public class ReadWindowListener implements WindowListener {
    public final BookBrowserFragment fragment;

    public ReadWindowListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWindowShow() {
        if (fragment.layoutCore != null) fragment.layoutCore.onSuspendAutoScroll();
    }

    @Override
    public void onWindowClose() {
        if (fragment.layoutCore != null && fragment.layoutCore.mIsAutoScrolling) {
            fragment.layoutCore.onResumeAutoScroll();
        }
    }
}
