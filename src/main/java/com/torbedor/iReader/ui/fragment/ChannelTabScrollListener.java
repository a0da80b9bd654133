/*
 * Forwards the channel pager's events to the library fragment. A newly selected page is checked,
 * and the tab-scrolled flag is true in every state but idle, that is while dragging or settling.
 */
package com.torbedor.iReader.ui.fragment;

import androidx.viewpager.widget.ViewPager;

/** Marks the channel tabs as scrolled while the channel pager is dragged. */
public class ChannelTabScrollListener implements ViewPager.OnPageChangeListener {

    public final BookLibraryFragment fragment;

    public ChannelTabScrollListener(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        BookLibraryFragment.checkChannelFragment(fragment, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        BookLibraryFragment.setTabScrolled(fragment, state != ViewPager.SCROLL_STATE_IDLE);
    }
}
