/*
 * Keeps the group's channels, loaded from ChannelManager by groupId. For each one it builds a
 * HotChannelFragment or a NormalChannelFragment from a ChannelData carrying the channel and both
 * group ids. rebuild reloads the list, clears the saved states and calls notifyDataSetChanged with
 * rebuilding set. While that flag is set, getItemPosition reports every existing page as gone, so
 * the pager recreates them all. initialize, updateGroup, refreshChannels and refreshAll each lead
 * into rebuild. The lookup methods reach live pages through the base class's fragments list.
 */
package com.wellatro.news.ui.navibar.appfragments;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.navibar.NaviTabDrawableParam;
import com.wellatro.news.ui.navibar.PagerTab.PagerSlidingTabStrip;
import com.wellatro.news.ui.newslist.IRefreshableNewsList;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseChannelPagerAdapter;
import unnamed.ChannelManager;

/**
 * Pager of the home screen: one fragment per channel of the current group. When the channel list
 * changes all pages are rebuilt, and saved page states are dropped so a state never goes to
 * another channel's page.
 */
public class ChannelPagerAdapter extends BaseChannelPagerAdapter implements PagerSlidingTabStrip.TabParamProvider {

    public interface PagerCallback {
        void onNeedMonitor(int pos);

        void onResetToPosition(int position);

        void onDataChanged();
    }

    public interface ResetListener {
        void onResetChannel();
    }

    /**
     * Position i of the pager shows channels.get(i).
     */
    private final List<Channel> channels = new ArrayList<>();
    private final PagerCallback callback;
    private String groupId;
    private String groupFromId;
    private ResetListener resetListener;
    private HotChannelPresenter.BeforeHotRefreshListener hotRefreshListener;
    /**
     * True only during notifyDataSetChanged inside rebuild; it switches getItemPosition and
     * destroyItem to their rebuild behaviour.
     */
    private boolean rebuilding;

    public ChannelPagerAdapter(FragmentManager fm, Activity activity, AppBaseFragment host,
                               String groupId, String groupFromId, PagerCallback callback) {
        super(fm);
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        this.callback = callback;
    }

    public void initialize() {
        rebuild();
        if (callback != null) {
            // After the first build the callback is asked for position 0, even when the group has
            // no channels.
            callback.onResetToPosition(0);
        }
    }

    private Fragment primaryItem;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated each time the pager settles its current page, so it follows the page on screen.
        primaryItem = (Fragment) object;
    }

    /** The page currently shown. */
    public Fragment getPrimaryItem() {
        return primaryItem;
    }

    public void setResetListener(ResetListener listener) {
        resetListener = listener;
    }

    public void setHotRefreshListener(HotChannelPresenter.BeforeHotRefreshListener listener) {
        hotRefreshListener = listener;
        // Pages built earlier get the listener here; pages built later get it in createFragment.
        for (Fragment f : fragments) {
            if (f instanceof HotChannelFragment) {
                ((HotChannelFragment) f).setBeforeHotRefreshListener(listener);
            }
        }
    }

    /** A new group reloads its channels and goes back to the group's first page. */
    public void updateGroup(String groupId, String groupFromId) {
        // The same group and source id mean no reload and no reset call; TextUtils.equals treats
        // two nulls as equal.
        if (android.text.TextUtils.equals(groupId, this.groupId) && android.text.TextUtils.equals(groupFromId, this.groupFromId)) {
            return;
        }
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        rebuild();
        if (resetListener != null) {
            resetListener.onResetChannel();
        }
    }

    /** Reloads the channels; pages are rebuilt only when the list differs. */
    public void refreshChannels() {
        List<Channel> list = loadChannels();
        // Ids are compared position by position. For example, [a,b] against [b,a] differs and
        // rebuilds, while the same ids in the same order keep the live pages even if names
        // changed.
        if (list.size() == channels.size()) {
            boolean same = true;
            for (int i = 0; i < list.size() && same; i++) {
                same = android.text.TextUtils.equals(list.get(i).id, channels.get(i).id);
            }
            if (same) {
                return;
            }
        }
        rebuild();
    }

    public void refreshAll() {
        rebuild();
    }

    private List<Channel> loadChannels() {
        // A null groupId, or a group the manager returns null for, gives an empty list and zero
        // pages.
        List<Channel> list = groupId == null ? null : ChannelManager.getInstance().getChannels(groupId);
        return list == null ? new ArrayList<Channel>() : list;
    }

    private void rebuild() {
        List<Channel> list = loadChannels();
        channels.clear();
        channels.addAll(list);
        // Cleared before the pages are recreated, so a state saved for one channel is not restored
        // into the page that now holds another.
        savedStates.clear();
        rebuilding = true;
        notifyDataSetChanged();
        // Reset straight away, so later data changes leave existing pages in place.
        rebuilding = false;
        if (callback != null) {
            callback.onDataChanged();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy each page and ask createFragment for it again.
        return rebuilding ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // During a rebuild the entry for this position is nulled, even if it was set while tearing
        // the page down. The size check keeps set from throwing when savedStates is shorter than
        // the position.
        if (rebuilding && savedStates.size() > position) {
            savedStates.set(position, null);
        }
    }

    @Override
    public Fragment createFragment(int position) {
        Channel channel = channels.get(position);
        ChannelData data = ChannelData.newBuilder()
                .channel(channel)
                .groupId(groupId)
                .groupFromId(groupFromId)
                .build();
        // A hot page gets the current hot refresh listener at creation, which may still be null.
        if (Channel.isHotChannel(channel)) {
            Fragment hot = HotChannelFragment.newInstance(data);
            ((HotChannelFragment) hot).setBeforeHotRefreshListener(hotRefreshListener);
            return hot;
        }
        return NormalChannelFragment.newInstance(data);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Channel channel = getChannel(position);
        // Out-of-range positions give a null title.
        return channel == null ? null : channel.name;
    }

    public Channel getChannel(int position) {
        if (position < 0 || position >= channels.size()) {
            return null;
        }
        return channels.get(position);
    }

    /** -1 when the group has no channel with this id. */
    public int getChannelPosition(String channelId) {
        for (int i = 0; i < channels.size(); i++) {
            if (android.text.TextUtils.equals(channels.get(i).id, channelId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the first hot channel, or -1 when the group has none.
     */
    public int getHotChannelPosition() {
        for (int i = 0; i < channels.size(); i++) {
            if (Channel.isHotChannel(channels.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The live fragment of a page, null when the page is not built. */
    public Fragment getFragment(int position) {
        // The range is checked against fragments, not channels.
        if (position < 0 || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    public IRefreshableNewsList getFragmentAt(int position) {
        Fragment f = getFragment(position);
        // These typed lookups return null when the page is missing or does not implement the type.
        return f instanceof IRefreshableNewsList ? (IRefreshableNewsList) f : null;
    }

    public IChannelPresenter.IChannelView getChannelView(int position) {
        Fragment f = getFragment(position);
        return f instanceof IChannelPresenter.IChannelView ? (IChannelPresenter.IChannelView) f : null;
    }

    public VineContract.View getVineView(int position) {
        Fragment f = getFragment(position);
        return f instanceof VineContract.View ? (VineContract.View) f : null;
    }

    public NaviTabDrawableParam getNaviTabParam(int position) {
        // Every tab gets the default parameter, whatever its position.
        return NaviTabDrawableParam.createDefault(false);
    }

    @Override
    public NaviTabDrawableParam getParam(int pos) {
        return getNaviTabParam(pos);
    }

    /** Passes the host's hidden state on to the live pages. */
    public void onHiddenChanged(boolean hidden) {
        for (Fragment f : fragments) {
            // Only fragments attached to their host are told; null or detached entries are
            // skipped.
            if (f != null && f.isAdded()) {
                f.onHiddenChanged(hidden);
            }
        }
    }

    /** Drops the selected state: the host goes back to its initial channel. */
    public void clearSelection() {
        // Only forwards to the reset listener; the channels and pages here stay as they are.
        if (resetListener != null) {
            resetListener.onResetChannel();
        }
    }

    public void release() {
        // Clears only the listeners; the channels and built pages stay.
        resetListener = null;
        hotRefreshListener = null;
    }
}
