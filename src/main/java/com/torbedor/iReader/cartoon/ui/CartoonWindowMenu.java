package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.IWindowMenu;

/**
 * The cartoon menu's items (IMenu.initCartoonReadMenu): settings (4), night (14), bullet comments
 * (15). The catalog (1) is the chapter list screen (ActivityCartoonChapters), not in this build.
 */
public class CartoonWindowMenu implements IWindowMenu {
    private final ActivityCartoon mActivity;

    public CartoonWindowMenu(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void onClickItem(MenuItem data, View view) {
        switch (data.mId) {
            case 4:
                mActivity.showSettingMenu();
                break;
            case 14:
                mActivity.toggleNightMode();
                break;
            case 15:
                mActivity.toggleDanmu();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLongClickItem(MenuItem data, View view) {
    }
}
