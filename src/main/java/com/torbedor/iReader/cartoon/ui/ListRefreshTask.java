package com.torbedor.iReader.cartoon.ui;

/**
 * Redraws the list once the new position is laid out.
 */
public class ListRefreshTask implements Runnable {
    private final ActivityCartoon mActivity;

    public ListRefreshTask(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        if (mActivity.listAdapter != null) {
            mActivity.listAdapter.notifyDataSetChanged();
        }
    }
}
