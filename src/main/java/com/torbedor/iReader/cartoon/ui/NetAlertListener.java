package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * The mobile-data alert: going on reads the current page; cancel leaves the cartoon.
 */
public class NetAlertListener implements IDefaultFooterListener {
    private final ActivityCartoon mActivity;

    public NetAlertListener(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void onEvent(int what, Object msg) {
        if (what == BUTTON_YES) {
            mActivity.refreshCurrentPage(false);
        } else if (what == BUTTON_CANCEL) {
            mActivity.finish();
        }
    }
}
