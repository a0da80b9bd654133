/*
 * Forwards a tap on a tab of the sliding tab strip to the fragment's pager, so the pager shows the
 * page at the tapped index.
 */
package com.torbedor.iReader.batch.ui;

import com.torbedor.iReader.ui.view.booklibrary.SlidingCenterTabStrip;

/**
 * A tapped tab shows its page of chapters.
 */
public class TabClickListener implements SlidingCenterTabStrip.OnTabClickListener {
    private final SelectionsFragment mFragment;

    public TabClickListener(SelectionsFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onTabClick(int index) {
        mFragment.viewPager.setCurrentItem(index);
    }
}
