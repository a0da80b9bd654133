package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.APP;

/**
 * Opening the book was cancelled: the engine stops and the reader closes.
 */
public class OpenCancelListener implements APP.CancelCallback {
    public final BookBrowserFragment fragment;

    public OpenCancelListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(Object tag) {
        if (fragment.layoutCore != null) {
            fragment.layoutCore.cancelOpen();
        }
        fragment.finish();
    }
}
