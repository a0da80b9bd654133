/*
 * Keeps the fragment's current position in step with the pager. When a page is selected, its index
 * is stored and the fragment refreshes its selections; scroll events are ignored.
 */
package com.torbedor.iReader.batch.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * The page shown becomes the current page of chapters.
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private final SelectionsFragment mFragment;

    public TabPageChangeListener(SelectionsFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before refreshSelections runs, so the refresh reads the newly selected page.
        mFragment.currentPosition = position;
        mFragment.refreshSelections();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
