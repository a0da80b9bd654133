/*
 * Click listener that finishes the chapters activity it was given, with no checks and no other
 * state.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

/** The chapter screen's back button closes it. */
public class NavigationClickListener implements View.OnClickListener {
    private final ActivityCartoonChapters activity;

    public NavigationClickListener(ActivityCartoonChapters activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
