package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.ui.adapter.ChannelPagerAdapter;

/** Checks a channel's page once the pager has built it. */
public class PagerChangeListener implements ChannelPagerAdapter.PositionListener {

    public final BookLibraryFragment fragment;

    public PagerChangeListener(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemInstantiated(int page) {
        BookLibraryFragment.checkChannelFragment(fragment, page);
    }
}
