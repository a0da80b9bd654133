package com.torbedor.iReader.cloud3.ui;

import unnamed.FilterPopupMenu;

/** The books page's filter (all, bought, not bought, not on the shelf): the page loads again with it. */
public class PurchaseFilterListener implements FilterPopupMenu.OnItemSelectedListener {
    private final CloudFragment fragment;

    public PurchaseFilterListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int index) {
        fragment.purchaseFilter = index;
        fragment.menuDialog.dismiss();
        fragment.mPresenter.reloadPage(0, index);
        fragment.trackSelectItem();
    }
}
