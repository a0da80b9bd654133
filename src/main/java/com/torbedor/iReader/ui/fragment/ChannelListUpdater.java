/*
 * A Runnable that, when run, gives the library fragment's channel pager the new list and rebinds
 * the tab strip to the pager. It then selects the given channel and stores whether the data must
 * be reloaded.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.bookLibrary.model.Channel;
import com.torbedor.iReader.ui.adapter.ChannelPagerAdapter;

import java.util.ArrayList;

/** Puts a new channel list into the library's pager and tabs, then shows the selected channel. */
public class ChannelListUpdater implements Runnable {

    public final BookLibraryFragment fragment;
    public final boolean isNeedReLoadData;
    public final ArrayList<Channel> channels;
    public final int selectedIndex;

    public ChannelListUpdater(BookLibraryFragment fragment, boolean isNeedReLoadData, ArrayList<Channel> channels, int selectedIndex) {
        this.fragment = fragment;
        this.isNeedReLoadData = isNeedReLoadData;
        this.channels = channels;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void run() {
        ChannelPagerAdapter adapter = BookLibraryFragment.getChannelAdapter(fragment);
        // With no adapter or no list nothing changes, not even the refresh flag.
        if (adapter == null || channels == null) {
            return;
        }
        adapter.setChannels(channels);
        adapter.notifyDataSetChanged();
        if (BookLibraryFragment.getChannelTitle(fragment) != null) {
            // Rebinding happens after notifyDataSetChanged, so the pager already holds the new
            // list.
            BookLibraryFragment.getChannelTitle(fragment).setViewPager(BookLibraryFragment.getChannelViewPager(fragment));
        }
        // A negative index skips selecting a channel.
        if (selectedIndex >= 0) {
            fragment.selectChannel(selectedIndex);
        }
        BookLibraryFragment.setNeedRefresh(fragment, isNeedReLoadData);
    }
}
