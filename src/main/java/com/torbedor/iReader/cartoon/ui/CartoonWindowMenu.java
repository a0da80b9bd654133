/*
 * Routes taps on the cartoon reader's menu items to the reader activity by item id. The catalog
 * item opens the chapter list screen with the current book and chapter. The other items call the
 * activity's settings, night-mode and bullet-comment methods. Long presses do nothing.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.IWindowMenu;

/**
 * The cartoon menu's items (IMenu.initCartoonReadMenu): the catalog (1, the chapter list screen
 * ActivityCartoonChapters), settings (4), night (14), bullet comments (15).
 */
public class CartoonWindowMenu implements IWindowMenu {
    /**
     * The reader whose mCartoonReader supplies the ids, and whose methods carry out the other
     * items.
     */
    private final ActivityCartoon mActivity;

    public CartoonWindowMenu(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void onClickItem(MenuItem data, View view) {
        // Matched on the item's mId; any id not listed falls to default and is ignored.
        switch (data.mId) {
            case 1:
                Intent intent = new Intent(mActivity, ActivityCartoonChapters.class);
                intent.putExtra("cartoonId", mActivity.mCartoonReader.getBookId());
                // A missing book item sends an empty book name rather than null.
                intent.putExtra("bookName", mActivity.mCartoonReader.getBookItem() == null ? "" : mActivity.mCartoonReader.getBookItem().mName);
                intent.putExtra("readingChapterId", mActivity.mCartoonReader.getChapterId());
                mActivity.startActivity(intent);
                break;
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
