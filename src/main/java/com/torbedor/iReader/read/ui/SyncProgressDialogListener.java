package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * The answer to "go to the reading position synced from another device?": yes jumps there.
 */
public class SyncProgressDialogListener implements IDefaultFooterListener {
    public final BookBrowserFragment fragment;

    public SyncProgressDialogListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(int what, Object msg) {
        BookBrowserFragment.setSyncPrompted(fragment, true);
        if (what == BUTTON_YES && fragment.cloudProgress != null && fragment.layoutCore != null) {
            fragment.layoutCore.onGotoPosition(fragment.cloudProgress.position);
        }
    }
}
