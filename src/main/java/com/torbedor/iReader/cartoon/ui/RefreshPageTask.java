package com.torbedor.iReader.cartoon.ui;

/**
 * Redraws the current page (after the page turn mode changed).
 */
public class RefreshPageTask implements Runnable {
    private final ActivityCartoon mActivity;

    public RefreshPageTask(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.refreshCurrentPage(false);
    }
}
