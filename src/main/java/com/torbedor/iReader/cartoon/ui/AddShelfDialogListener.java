package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * The "add to shelf?" answer when leaving a cartoon: yes puts the book on the shelf; either way the
 * reading ends.
 */
public class AddShelfDialogListener implements IDefaultFooterListener {
    private final ActivityCartoon mActivity;

    public AddShelfDialogListener(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void onEvent(int what, Object msg) {
        mActivity.shelfPromptHandled = true;
        if (what == BUTTON_YES && mActivity.mCartoonReader != null && mActivity.mCartoonReader.getBookItem() != null) {
            mActivity.mCartoonReader.getBookItem().mID = DBAdapter.getInstance().insertBook(mActivity.mCartoonReader.getBookItem());
            mActivity.addBookFlag = true;
        }
        if (what == BUTTON_YES || what == BUTTON_CANCEL) {
            mActivity.finishReading();
        }
    }
}
