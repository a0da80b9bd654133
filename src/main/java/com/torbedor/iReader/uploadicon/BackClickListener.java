package com.torbedor.iReader.uploadicon;

import android.view.View;

/**
 * The title bar back arrow: from the photos back to the album grid, from the grid out.
 */
public class BackClickListener implements View.OnClickListener {
    private final ActivityUploadIcon mActivity;

    public BackClickListener(ActivityUploadIcon activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UploadIconState.state == 0) {
            mActivity.finish();
        } else {
            mActivity.getHandler().sendEmptyMessage(ActivityUploadIcon.MSG_SHOW_ALBUM_GRID);
        }
    }
}
