package com.torbedor.iReader.cartoon.ui;

/**
 * The chapter list update could not be had: the reader says so (message 910009).
 */
public class ChapterUpdateCallback implements Runnable {
    private final ActivityCartoon mActivity;

    public ChapterUpdateCallback(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        if (mActivity.getHandler() != null) {
            mActivity.getHandler().sendEmptyMessage(910009);
        }
    }
}
