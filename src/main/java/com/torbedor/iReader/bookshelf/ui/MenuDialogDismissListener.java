package com.torbedor.iReader.bookshelf.ui;

import android.content.DialogInterface;

/**
 * The add menu closed: the add icon is no longer shown as pressed.
 */
public class MenuDialogDismissListener implements DialogInterface.OnDismissListener {
    private final BookShelfFragment fragment;

    public MenuDialogDismissListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.addIcon != null) {
            fragment.addIcon.setPressed(false);
        }
    }
}
