/*
 * Hands the select-all box's new checked state straight to the presenter's selectAll, so the box
 * and the "select all" text end in the same call.
 */
package com.torbedor.iReader.batch.ui;

import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;

/**
 * The "select all" box checks or unchecks all chapters.
 */
public class SelectAllStateListener implements ThreeStateCheckBox.OnStateChangeListener {
    private final SelectionsFragment mFragment;

    public SelectAllStateListener(SelectionsFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        ((presenter.SelectionsPresenter) mFragment.mPresenter).selectAll(checked);
    }
}
