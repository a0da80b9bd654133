/*
 * The filter menu closes when the menu key is pressed while it is open.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.KeyEvent;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYKeyListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

/** The menu key closes the open filter menu. */
public class MenuKeyCallback implements OnZYKeyListener {
    private final CloudFragment fragment;

    public MenuKeyCallback(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKeyCallback(ZYDialog ui, int keyCode, KeyEvent event) {
        // Only the key's release counts, so one press closes the dialog once. Returning true keeps
        // that release from going anywhere else; any other key returns false and gets the dialog's
        // usual handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            ui.dismiss();
            return true;
        }
        return false;
    }
}
