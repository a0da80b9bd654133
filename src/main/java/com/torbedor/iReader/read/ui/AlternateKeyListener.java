package com.torbedor.iReader.read.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys while the page cannot be turned: the menu key opens or closes the read menu, other keys go to the system.
 */
public class AlternateKeyListener implements View.OnKeyListener {
    public final BookBrowserFragment fragment;

    public AlternateKeyListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                fragment.toggleMenu();
            }
            return true;
        }
        return false;
    }
}
