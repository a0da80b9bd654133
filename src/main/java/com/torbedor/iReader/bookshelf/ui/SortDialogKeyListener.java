/*
 * Key handler of the sort dialog: the release of back or menu closes it.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.KeyEvent;

import com.torbedor.iReader.ui.view.widget.dialog.OnZYKeyListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

/**
 * Back or menu closes the sort dialog.
 */
public class SortDialogKeyListener implements OnZYKeyListener {
    private final BookShelfFragment fragment;

    public SortDialogKeyListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKeyCallback(ZYDialog ui, int keyCode, KeyEvent event) {
        // Only ACTION_UP counts, so the key's down event is left unhandled. Any other key returns
        // false and is treated as unhandled.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) && event.getAction() == KeyEvent.ACTION_UP) {
            ui.dismiss();
            return true;
        }
        return false;
    }
}
