package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.ui.window.ReadMenu_Bar;

/**
 * The menu bar's back button: returns to where reading stood when the menu opened.
 */
public class PreNextClickListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;
    public final ReadMenu_Bar menuBar;
    public final String position;

    public PreNextClickListener(BookBrowserFragment fragment, ReadMenu_Bar menuBar, String position) {
        this.fragment = fragment;
        this.menuBar = menuBar;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position != null && fragment.layoutCore != null) {
            fragment.layoutCore.onGotoPosition(position);
            menuBar.setResetButtonStatus(false);
        }
    }
}
