package com.torbedor.iReader.cartoon.ui;

import android.view.View;

/**
 * The bullet comment counter turns the bullet comments on or off.
 */
public class DanmuInfoClickListener implements View.OnClickListener {
    private final ActivityCartoon mActivity;

    public DanmuInfoClickListener(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.toggleDanmu();
    }
}
