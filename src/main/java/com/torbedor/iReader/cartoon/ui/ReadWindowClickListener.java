/*
 * Click listener that reopens a saved reading position. The reader parses the key given at
 * construction into a chapter id and a page index.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.ui.window.WindowCartoonRead;

/**
 * "Back to where I was": goes back to the position the menu was opened at.
 */
public class ReadWindowClickListener implements View.OnClickListener {
    private final ActivityCartoon mActivity;
    private final String mPositionKey;

    public ReadWindowClickListener(ActivityCartoon activity, String positionKey, WindowCartoonRead window) {
        mActivity = activity;
        mPositionKey = positionKey;
    }

    @Override
    public void onClick(View v) {
        // With no reader yet there is nothing to parse the key with, so the click is ignored.
        if (mActivity.mCartoonReader != null) {
            mActivity.openChapter(mActivity.mCartoonReader.getBookId(),
                    mActivity.mCartoonReader.parseChapterId(mPositionKey),
                    mActivity.mCartoonReader.parsePageIndex(mPositionKey));
        }
    }
}
