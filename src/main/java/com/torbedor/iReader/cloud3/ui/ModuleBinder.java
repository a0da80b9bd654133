package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP;

/**
 * Cancelling the notebook loading dialog stops the loading and closes the screen.
 */
public class ModuleBinder implements APP.CancelCallback {
    private final ActivityMyCloudNoteList mActivity;

    public ModuleBinder(ActivityMyCloudNoteList activity) {
        mActivity = activity;
    }

    @Override
    public void onCancel(Object tag) {
        mActivity.getHandler().removeCallbacks(mActivity.loadTimeoutTask);
        mActivity.finish();
    }
}
