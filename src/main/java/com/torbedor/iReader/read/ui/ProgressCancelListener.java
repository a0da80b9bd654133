package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.APP;

/**
 * The chapter download wait was cancelled: the download is forgotten and the engine told the chapter will not come.
 */
public class ProgressCancelListener implements APP.CancelCallback {
    public final BookBrowserFragment fragment;

    public ProgressCancelListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(Object tag) {
        fragment.downloadingChapter = -1;
        if (fragment.layoutCore != null) {
            fragment.layoutCore.notifyDownLoadChapFinish(false);
        }
    }
}
