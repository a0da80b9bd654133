package com.torbedor.iReader.cartoon.ui;

/**
 * Redraws the list after switching to it, at the selected page.
 */
public class ListSelectionTask implements Runnable {
    private final ActivityCartoon mActivity;

    public ListSelectionTask(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        if (mActivity.listAdapter != null) {
            mActivity.listAdapter.notifyDataSetChanged();
        }
    }
}
