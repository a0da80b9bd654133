package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.APP;

/**
 * Opening a chapter was cancelled: the engine is told it will not come.
 */
public class OpeningCancelListener implements APP.CancelCallback {
    public final BookBrowserFragment fragment;

    public OpeningCancelListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(Object tag) {
        if (fragment.layoutCore != null) {
            fragment.layoutCore.onStopAutoScroll();
            fragment.layoutCore.notifyDownLoadChapFinish(false);
        }
    }
}
