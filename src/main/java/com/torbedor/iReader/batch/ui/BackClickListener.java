package com.torbedor.iReader.batch.ui;

import android.view.View;

/**
 * The title bar back arrow closes the selection page.
 */
public class BackClickListener implements View.OnClickListener {
    private final SelectionsFragment mFragment;

    public BackClickListener(SelectionsFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.finish();
    }
}
