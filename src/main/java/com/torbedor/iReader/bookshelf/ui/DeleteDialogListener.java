package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.APP;

/**
 * The delete progress was closed: the shelf shows what is left.
 */
public class DeleteDialogListener implements APP.CancelCallback {
    private final BookShelfFragment fragment;

    public DeleteDialogListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(Object tag) {
        fragment.refreshShelfData();
    }
}
