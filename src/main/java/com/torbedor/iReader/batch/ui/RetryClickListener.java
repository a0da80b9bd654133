package com.torbedor.iReader.batch.ui;

import android.view.View;

/**
 * A tap on the failed-loading view loads the chapters again.
 */
public class RetryClickListener implements View.OnClickListener {
    private final SelectionsFragment mFragment;

    public RetryClickListener(SelectionsFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((presenter.SelectionsPresenter) mFragment.mPresenter).load();
    }
}
