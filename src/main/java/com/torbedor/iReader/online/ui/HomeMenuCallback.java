/*
 * Forwards a click on the cover's home menu item to the cover's event listener as code 2, with no
 * data.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

import com.torbedor.iReader.ui.view.widget.titlebar.Menu;

/** The cover's home menu: tells its listener (event 2). */
public class HomeMenuCallback implements Menu.OnMenuItemListener {

    public final OnlineCoverView coverView;

    public HomeMenuCallback(OnlineCoverView coverView) {
        this.coverView = coverView;
    }

    @Override
    public void onMenuItemClick(View menu) {
        // With no listener set the click is ignored; code 1 belongs to the back arrow.
        if (coverView.eventListener != null) {
            coverView.eventListener.onEvent(coverView, 2, null);
        }
    }
}
