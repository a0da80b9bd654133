package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.core.serializedEpub.bean.DrmResultInfo;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * The answer to a DRM error: yes orders the chapter (reader message 413), anything else closes the reader.
 */
public class DrmDialogListener implements IDefaultFooterListener {
    public final BookBrowserFragment fragment;
    public final DrmResultInfo info;

    public DrmDialogListener(BookBrowserFragment fragment, DrmResultInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onEvent(int what, Object msg) {
        if (what == BUTTON_YES && fragment.getHandler() != null) {
            fragment.orderChapterIndex = info.chapterId;
            fragment.getHandler().sendEmptyMessage(413);
        } else {
            fragment.finish();
        }
    }
}
