/*
 * Routes taps on the cartoon menu's top bar to the reading activity by the click code the bar
 * reports. The window id and the checked states are ignored.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.window.ListenerMenuBar;

/**
 * The cartoon menu's top bar: back leaves, mark bookmarks the page, more opens the settings.
 */
public class MenuBarListener implements ListenerMenuBar {
    private final ActivityCartoon mActivity;

    public MenuBarListener(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void onMenuBar(int id, int click, int checkedNow, int checkedLast) {
        // The switch keys on the click code, not on the id. Any code other than the three handled
        // ones does nothing.
        switch (click) {
            case CARTOON_MENU_BAR_BACK:
                mActivity.finish();
                break;
            case MENU_BAR_MARK:
                mActivity.addBookmark();
                break;
            case CARTOON_MENU_BAR_MORE:
                mActivity.showSettingMenu();
                break;
            default:
                break;
        }
    }
}
