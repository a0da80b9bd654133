/*
 * Runnable that shows the read menu window through the activity's control once that window exists.
 */
package com.torbedor.iReader.cartoon.ui;

/**
 * Shows the cartoon menu window.
 */
public class MenuShowTask implements Runnable {
    private final ActivityCartoon mActivity;

    public MenuShowTask(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        // Skipped when the window was never built or the activity is finishing, so no window opens
        // on a closing screen.
        if (mActivity.mWindowCartoonRead != null && !mActivity.isFinishing()) {
            mActivity.mControl.show(900000000, mActivity.mWindowCartoonRead);
        }
    }
}
