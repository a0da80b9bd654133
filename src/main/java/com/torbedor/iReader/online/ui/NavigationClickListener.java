/*
 * Forwards a click on the cover's back arrow to the cover's event listener as code 1, with no
 * data.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

/** The cover's back arrow: tells its listener (event 1). */
public class NavigationClickListener implements View.OnClickListener {

    public final OnlineCoverView coverView;

    public NavigationClickListener(OnlineCoverView coverView) {
        this.coverView = coverView;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click does nothing.
        if (coverView.eventListener != null) {
            coverView.eventListener.onEvent(coverView, 1, null);
        }
    }
}
