package com.torbedor.iReader.read.ui;

import unnamed.ActivityResultHandler;

import com.torbedor.iReader.core.serializedEpub.bean.DrmResultInfo;

/**
 * Result of ordering a chapter automatically after a DRM error: bought opens the chapter, else the reader closes.
 */
public class DrmAutoOrderListener implements ActivityResultHandler.OrderCallback {
    public final BookBrowserFragment fragment;
    public final DrmResultInfo info;

    public DrmAutoOrderListener(BookBrowserFragment fragment, DrmResultInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onOrderResult(boolean success) {
        if (success) {
            BookBrowserFragment.accessOpenBookChapter(fragment, info.bookId, info.chapterId, true);
        } else {
            fragment.finish();
        }
    }
}
