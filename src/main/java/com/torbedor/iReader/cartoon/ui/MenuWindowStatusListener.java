package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;

/**
 * When a reader window closes, the system bars go away again (if nothing else is shown).
 */
public class MenuWindowStatusListener implements ListenerWindowStatus {
    private final ActivityCartoon mActivity;

    public MenuWindowStatusListener(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void onOpened(int id) {
    }

    @Override
    public void onClosed(int id) {
        mActivity.hideSystemBarIfIdle();
    }
}
