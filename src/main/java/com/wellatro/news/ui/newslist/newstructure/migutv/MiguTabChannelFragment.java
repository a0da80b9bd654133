/*
 * Hosts one MiguTvChannelFragment for a bottom-tab channel. newInstance stores the channel id as
 * "channelId", read back into channelFromId, along with the name and the source "BottomIcon".
 * onCreateView registers a night-mode receiver and either reuses a kept child or adds one built by
 * createFragment. createFragment resolves the current channel id through ChannelManager and keeps
 * it in channelId. checkChannelId later compares that id with ChannelManager's current value and
 * swaps in a new child when they differ. onResume and onHiddenChanged both run the check, and
 * onResume refreshes only when no swap happened and RefreshControlUtil allows it.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv;

import com.wellatro.news.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelFragment;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.ChannelInfo;
import unnamed.ThemeManager;
import unnamed.ReceiverRegistrar;
import unnamed.ChannelManager;
import unnamed.MainTabFragment;
import unnamed.LogHelper;
import unnamed.StringUtil;

public class MiguTabChannelFragment extends HipuBaseFragment implements MainTabFragment, IChannelPresenter.OnChannelInfoUpdateListener {
    /**
     * The id resolved in createFragment. It stays null when the lookup fails, and then
     * checkChannelId never replaces the child.
     */
    private String channelId;

    private String channelName;

    /**
     * Holds the "channelId" argument, which is the ChannelInfo id used as the lookup key.
     */
    private String channelFromId;

    private String sourceFrom;

    private TextView mChannelText;
    private BroadcastReceiver mNightReceiver;
    private View mRootView;
    /**
     * The current child. Only createFragment registers this fragment as its channel-info listener;
     * the reuse path in initUI does not.
     */
    private MiguTvChannelFragment fragment;

    public MiguTabChannelFragment() {
    }

    public static MiguTabChannelFragment newInstance(ChannelInfo channel) {
        MiguTabChannelFragment fragment = new MiguTabChannelFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channel.id);
        args.putString("name", channel.name);
        args.putString("sourcefrom", "BottomIcon");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onFragmentBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelFromId = getArguments().getString("channelId");
            channelName = getArguments().getString("name");
            sourceFrom = getArguments().getString("sourcefrom");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // pageName is set before inflating, so it already carries the channel id when the view is
        // built.
        pageName = "AppChannelFragment_" + channelFromId;
        LogHelper.logPageView(7);
        mRootView = inflateView(inflater, container, R.layout.fragment_migu_tab_channel);
        mNightReceiver = ReceiverRegistrar.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On each broadcast the status bar text color is reapplied to match the current
                // night mode.
                setStatusBarTextColor(ThemeManager.getInstance().isNightMode());
            }
        });
        initUI();
        return mRootView;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_topsite;
    }

    private void initUI() {
        mChannelText = mRootView.findViewById(R.id.channel_name);
        if (!StringUtil.isEmpty(channelName)) {
            mChannelText.setText(channelName);
        }
        // A child that the child manager kept from an earlier view is taken again, not added twice.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.frgContainer);
        if (existing instanceof MiguTvChannelFragment) {
            fragment = (MiguTvChannelFragment) existing;
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.frgContainer, createFragment()).commitAllowingStateLoss();
        }
    }

    private Fragment createFragment() {
        Channel channel = new Channel();
        channel.name = channelName;
        channel.fromId = channelFromId;
        // When the lookup returns null, channel.id stays unset and channelId keeps any earlier
        // value.
        Channel channelByFromId = ChannelManager.getInstance().getChannelByFromId(channelFromId);
        if (channelByFromId != null) {
            channel.id = channelByFromId.id;
            channelId = channel.id;
        }
        // The child is tied to the bottom-tab location and group "g181" with source type 1, and
        // receives 54 as its second argument.
        fragment = MiguTvChannelFragment.newInstance(ChannelData.newBuilder().
                channel(channel).
                location(ChannelData.Location.BOTTOM_TAB).
                groupFromId("g181").
                groupId("g181").
                sourceType(1).
                sourceFrom(sourceFrom).
                build(), 54);
        // This registration is what later lets the child notify this fragment through onUpdate.
        fragment.setOnChannelInfoUpdateListener(this);
        return fragment;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public void onDestroy() {
        ReceiverRegistrar.unregister(getActivity(), mNightReceiver);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only when shown are the status bar recolored and the channel id checked. The child is
        // shown or hidden to match in both cases.
        if (!hidden) {
            setStatusBarTextColor(ThemeManager.getInstance().isNightMode());
            checkChannelId();
        }
        hideOrShowChildFragment(fragment, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no fromId there is nothing to look up or refresh.
        if (StringUtil.isEmpty(channelFromId)) {
            return;
        }
        // After a swap the new child is not refreshed in the same call.
        if (checkChannelId()) {
            return;
        }
        // The refresh is marked right after it runs, so the next shouldRefreshChannel check for
        // this channel sees it.
        if (RefreshControlUtil.shouldRefreshChannel(channelFromId, false)) {
            clickRefreshCurrentNewsList();
            RefreshControlUtil.markChannelRefreshed(channelFromId);
        }
    }

    @Override
    public void onUpdate(Channel channel) {
    }

    public void quitAppRefreshCurrentNewsList() {
        // Does nothing while there is no child or the child has no presenter.
        if (fragment == null) {
            return;
        }
        IChannelPresenter presenter = fragment.presenter();
        if (presenter != null) {
            presenter.quitAppRefresh();
        }
    }

    public void clickRefreshCurrentNewsList() {
        if (fragment == null)
            return;
        IRefreshPagePresenter presenter = fragment.presenter();
        if (presenter != null) {
            // An empty BaseChannelPresenter fetches again through sendRequestWhenReFetch instead
            // of clickRefresh. Every other presenter always gets clickRefresh.
            if (presenter instanceof BaseChannelPresenter) {
                BaseChannelPresenter baseChannelPresenter = (BaseChannelPresenter) presenter;
                if (baseChannelPresenter.isEmpty()) {
                    baseChannelPresenter.sendRequestWhenReFetch();
                } else {
                    presenter.clickRefresh();
                }
            } else {
                presenter.clickRefresh();
            }
        }
    }

    /**
     * Returns true only when both ids are known and differ ignoring case. For example, "a1"
     * against "A1" returns false, while "a1" against "b2" replaces the child and returns true.
     * Because the replacement runs createFragment, channelId becomes the new id and the next check
     * passes.
     */
    private boolean checkChannelId() {
        if (StringUtil.isEmpty(channelId)) {
            return false;
        }
        Channel channelByFromId = ChannelManager.getInstance().getChannelByFromId(channelFromId);
        if (channelByFromId == null || channelId.equalsIgnoreCase(channelByFromId.id)) {
            return false;
        }
        getChildFragmentManager().beginTransaction().replace(R.id.frgContainer, createFragment()).commitAllowingStateLoss();
        return true;
    }
}
