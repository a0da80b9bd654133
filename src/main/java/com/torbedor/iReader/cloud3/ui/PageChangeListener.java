package com.torbedor.iReader.cloud3.ui;

import androidx.viewpager.widget.ViewPager;

/** Turning the cloud shelf's page updates the selection bar for the new page's list. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final CloudFragment fragment;

    public PageChangeListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectedCount = fragment.getCurrentAdapter().getSelectedCount();
        fragment.updateSelectState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
