package com.torbedor.iReader.cloud3.ui;

import unnamed.FilterPopupMenu;

/** The orders page's filter (all, on the shelf, not on it): the page loads again with it. */
public class ShelfFilterListener implements FilterPopupMenu.OnItemSelectedListener {
    private final CloudFragment fragment;

    public ShelfFilterListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int index) {
        fragment.shelfIndex = index;
        fragment.menuDialog.dismiss();
        fragment.mPresenter.reloadPage(2, index);
        fragment.trackSelectItem();
    }
}
