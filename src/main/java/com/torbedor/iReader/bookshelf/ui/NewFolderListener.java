package com.torbedor.iReader.bookshelf.ui;

import android.text.TextUtils;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * The name typed for a new folder of "move to folder": a free name gets the selected books.
 */
public class NewFolderListener implements IDefaultFooterListener {
    private final BookShelfFragment fragment;

    public NewFolderListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(int what, Object msg) {
        if (what != BUTTON_YES || !(msg instanceof String) || TextUtils.isEmpty((String) msg)) {
            return;
        }
        String name = (String) msg;
        if (!BookShelfFragment.accessIsFolderNameTaken(fragment, name)) {
            FolderItemClickListener.moveSelectedBooks(fragment, name);
        }
    }
}
