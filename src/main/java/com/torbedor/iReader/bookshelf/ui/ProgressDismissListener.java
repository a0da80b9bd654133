package com.torbedor.iReader.bookshelf.ui;

import android.content.DialogInterface;

/**
 * The shelf's progress dialog was closed: a new sort may start.
 */
public class ProgressDismissListener implements DialogInterface.OnDismissListener {
    private final BookShelfFragment fragment;

    public ProgressDismissListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BookShelfFragment.accessSetSortBusy(fragment, false);
    }
}
