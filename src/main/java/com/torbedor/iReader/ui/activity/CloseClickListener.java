/*
 * Click listener that finishes the half-screen activity it was built with, whichever view was
 * clicked.
 */
package com.torbedor.iReader.ui.activity;

import android.view.View;

/** The half-screen page's close button closes it. */
public class CloseClickListener implements View.OnClickListener {
    private final ActivityNotFullScreen activity;

    public CloseClickListener(ActivityNotFullScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
