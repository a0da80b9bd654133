/*
 * Key listener of the add-menu dialog: only the release of back or menu closes it and consumes the
 * key.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.KeyEvent;

import com.torbedor.iReader.ui.view.widget.dialog.OnZYKeyListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

/**
 * Back or menu closes the add menu.
 */
public class MenuDialogKeyListener implements OnZYKeyListener {
    private final BookShelfFragment fragment;

    public MenuDialogKeyListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKeyCallback(ZYDialog ui, int keyCode, KeyEvent event) {
        // Key-down events and other keys return false and are left to the dialog's default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) && event.getAction() == KeyEvent.ACTION_UP) {
            BookShelfFragment.accessDismissMenuDialog(fragment, null);
            return true;
        }
        return false;
    }
}
