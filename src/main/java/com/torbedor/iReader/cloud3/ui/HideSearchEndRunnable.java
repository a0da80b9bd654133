package com.torbedor.iReader.cloud3.ui;

import android.view.View;

/** The search box has faded: it goes, the keyboard with it, and the page shows all its items again. */
public class HideSearchEndRunnable implements Runnable {
    private final CloudFragment fragment;

    public HideSearchEndRunnable(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.searchLayout.setVisibility(View.GONE);
        fragment.hideKeyboard();
        if (fragment.searchEdit.getText().length() > 0) {
            fragment.searchEdit.setText("");
            int page = fragment.getCurrentPageIndex();
            fragment.mPresenter.reloadPage(page, page == 0 ? fragment.purchaseFilter : page == 1 ? fragment.sortIndex : fragment.shelfIndex);
        }
    }
}
