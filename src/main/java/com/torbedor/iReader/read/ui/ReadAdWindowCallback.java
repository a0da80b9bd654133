package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.view.bookCityWindow.AdWindowCallback;

/**
 * An ad window over the reader: the reader knows whether one shows.
 */
public class ReadAdWindowCallback implements AdWindowCallback {
    public final BookBrowserFragment fragment;

    public ReadAdWindowCallback(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdWindowShow(int type) {
        fragment.isAdShowing = true;
    }

    @Override
    public void onAdWindowClose(int type) {
        fragment.isAdShowing = false;
    }
}
