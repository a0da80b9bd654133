/*
 * Turns a tap on the "select all" text into a selectAll call on the presenter, asking for the
 * opposite of the fragment's selectAllChecked flag.
 */
package com.torbedor.iReader.batch.ui;

import android.view.View;

/**
 * The "select all" text checks or unchecks all chapters.
 */
public class SelectAllClickListener implements View.OnClickListener {
    private final SelectionsFragment mFragment;

    public SelectAllClickListener(SelectionsFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // While the select-all box is disabled, the text does nothing either.
        if (mFragment.selectAllBox.isEnabled()) {
            ((presenter.SelectionsPresenter) mFragment.mPresenter).selectAll(!mFragment.selectAllChecked);
        }
    }
}
