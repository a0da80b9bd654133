package com.torbedor.iReader.cloud3.ui;

import unnamed.NoteBookRequest;

/**
 * Loads the notebooks kept on this device and shows them (posted shortly after the screen opens).
 */
public class LoadTimeoutTask implements Runnable {
    private final ActivityMyCloudNoteList mActivity;

    public LoadTimeoutTask(ActivityMyCloudNoteList activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        if (!mActivity.isFinishing()) {
            mActivity.updateNoteBooks(NoteBookRequest.load());
        }
    }
}
