package com.torbedor.iReader.cloud3.ui;

import unnamed.FilterPopupMenu;

/** The albums page's order (by time, by name, not on the shelf): the page loads again with it. */
public class SortFilterListener implements FilterPopupMenu.OnItemSelectedListener {
    private final CloudFragment fragment;

    public SortFilterListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int index) {
        fragment.sortIndex = index;
        fragment.menuDialog.dismiss();
        fragment.mPresenter.reloadPage(1, index);
        fragment.trackSelectItem();
    }
}
