package com.torbedor.iReader.cartoon.ui;

/**
 * Lays the info bar out again once the window insets are known (phones that report them late).
 */
public class InfoViewPaddingTask implements Runnable {
    private final ActivityCartoon mActivity;

    public InfoViewPaddingTask(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        if (mActivity.mInfoView != null) {
            mActivity.mInfoView.requestLayout();
        }
    }
}
