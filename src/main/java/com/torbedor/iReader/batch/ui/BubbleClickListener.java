package com.torbedor.iReader.batch.ui;

import android.view.View;

/**
 * The download bubble (chapters downloading) goes back to the page that opened the selection, the
 * download list.
 */
public class BubbleClickListener implements View.OnClickListener {
    private final SelectionsFragment mFragment;

    public BubbleClickListener(SelectionsFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.finish();
    }
}
