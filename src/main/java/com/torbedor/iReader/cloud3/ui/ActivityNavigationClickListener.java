/*
 * Click listener that finishes the cloud note list activity it was constructed with. It keeps no
 * other state.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

/**
 * The title bar's back arrow closes the screen.
 */
public class ActivityNavigationClickListener implements View.OnClickListener {
    private final ActivityMyCloudNoteList mActivity;

    public ActivityNavigationClickListener(ActivityMyCloudNoteList activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.finish();
    }
}
