package com.torbedor.iReader.read.ui;

import android.content.DialogInterface;

/**
 * The "report an error" list closed: the list helper is released.
 */
public class ErrorDialogClickListener implements DialogInterface.OnDismissListener {
    public final BookBrowserFragment fragment;

    public ErrorDialogClickListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.mListDialogHelper = null;
    }
}
