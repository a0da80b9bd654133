package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.view.bookCityWindow.WindowListener;

/**
 * The book store window over the reader closed: the reader forgets it.
 */
public class WindowCloseListener implements WindowListener {
    public final BookBrowserFragment fragment;

    public WindowCloseListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWindowShow() {
    }

    @Override
    public void onWindowClose() {
        fragment.bookCityWindow = null;
        fragment.webWindow = null;
    }
}
