/*
 * Passes a tap on the download button to the fragment's presenter, which it casts to
 * SelectionsPresenter, to download the checked chapters.
 */
package com.torbedor.iReader.batch.ui;

import android.view.View;

/**
 * The download button downloads the checked chapters.
 */
public class DownloadClickListener implements View.OnClickListener {
    private final SelectionsFragment mFragment;

    public DownloadClickListener(SelectionsFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((presenter.SelectionsPresenter) mFragment.mPresenter).download();
    }
}
