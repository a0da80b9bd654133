package com.torbedor.iReader.bookshelf.ui;

import android.content.DialogInterface;

/**
 * The sort dialog is built again next time, so it marks the sort mode chosen now.
 */
public class SortDialogDismissListener implements DialogInterface.OnDismissListener {
    private final BookShelfFragment fragment;

    public SortDialogDismissListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.sortDialog = null;
    }
}
