package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.core.serializedEpub.bean.DrmResultInfo;

/**
 * Result of ordering a chapter automatically after a DRM error: bought opens the chapter, else the reader closes.
 */
public class DrmAutoOrderListener  {
    public final BookBrowserFragment fragment;
    public final DrmResultInfo info;

    public DrmAutoOrderListener(BookBrowserFragment fragment, DrmResultInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    public void onOrderResult(boolean success) {
        if (success) {
            BookBrowserFragment.accessOpenBookChapter(fragment, info.bookId, info.chapterId, true);
        } else {
            fragment.finish();
        }
    }
}
