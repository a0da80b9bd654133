/*
 * Turns a tap on the sliding tab strip into a page change of the cloud shelf's pager, so a tab's
 * position is used as the page index.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.ui.view.widget.slidingBar.SlidingTabStrip;

/** A tab of the cloud shelf shows its page. */
public class TabClickListener implements SlidingTabStrip.DelegateTabClickListener {
    private final CloudFragment fragment;

    public TabClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClicked(int position) {
        fragment.viewPager.setCurrentItem(position);
    }
}
