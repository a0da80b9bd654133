package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.ui.view.booklibrary.SlidingCenterTabStrip;

/** A tap on a channel tab: shows that channel, or goes to the top when it is already shown. */
public class ChannelTabSelectListener implements SlidingCenterTabStrip.OnTabClickListener {

    public final BookLibraryFragment fragment;

    public ChannelTabSelectListener(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(int index) {
        if (index == fragment.getSelectedIndex()) {
            fragment.scrollToTop();
        } else {
            fragment.selectChannel(index);
        }
    }
}
