package com.torbedor.iReader.cartoon.ui;

/**
 * Redraws the list once the pages put in front are laid out.
 */
public class ListPrependTask implements Runnable {
    private final ActivityCartoon mActivity;

    public ListPrependTask(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        if (mActivity.listAdapter != null) {
            mActivity.listAdapter.notifyDataSetChanged();
        }
    }
}
