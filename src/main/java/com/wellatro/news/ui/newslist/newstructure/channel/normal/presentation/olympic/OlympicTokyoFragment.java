/*
 * Hosts one news-list child fragment inside a frame layout and passes tab clicks and visibility
 * changes down to it. getInstance packs the channel id, name and a fixed source tag into the
 * arguments, and onCreate reads them back into fields. onCreateView then either reuses a list
 * fragment the child fragment manager already holds or builds a new one with createFragment. The
 * child reference in mOlympicTokyoListFragment is shared by the refresh and visibility methods.
 * The visibility callbacks dereference it directly, so they must only run after onCreateView has
 * set it.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hipu.wellatro.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.ChannelInfo;

/**
 * 支持刷新的奥运频道
 */
public class OlympicTokyoFragment extends HipuBaseFragment {

    /**
     * Filled in onCreate from the arguments; all three stay null when the fragment has no
     * arguments.
     */
    private String channelFromId;
    private String channelName;
    private String sourceFrom;
    /**
     * Set either by reusing the existing child in onCreateView or by createFragment; null until
     * the view is first created.
     */
    private OlympicTokyoListFragment mOlympicTokyoListFragment;

    /**
     * Builds a Channel from the argument fields and wraps it in ChannelData placed at the
     * bottom-tab location. It stores the new child in the field before returning it, so
     * clickRefreshCurrentNewsList and the visibility callbacks reach the same instance that gets
     * attached.
     */
    private Fragment createFragment() {
        Channel channel = new Channel();
        channel.name = channelName;
        channel.fromId = channelFromId;
        // The list always requests this fixed path; it is not taken from the incoming ChannelInfo.
        channel.apiUrl = "/channel/news-list-for-olympic";
        mOlympicTokyoListFragment = OlympicTokyoListFragment.newInstance(
                ChannelData.newBuilder().channel(channel).location(ChannelData.Location.BOTTOM_TAB)
                        .groupFromId("u11848").groupId("u11848").sourceType(1)
                        .sourceFrom(sourceFrom).build());
        return mOlympicTokyoListFragment;
    }

    /**
     * The bundle keys must match the ones read in onCreate; the source is always "BottomIcon" for
     * fragments made here.
     */
    public static OlympicTokyoFragment getInstance(ChannelInfo channelInfo) {
        OlympicTokyoFragment fragment = new OlympicTokyoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelInfo.fromId);
        bundle.putString("name", channelInfo.name);
        bundle.putString("sourcefrom", "BottomIcon");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    /**
     * 点击当前的tab
     */
    public void clickRefreshCurrentNewsList() {
        // Before the view is created there is no child, so a tab click is ignored.
        if (mOlympicTokyoListFragment == null) {
            return;
        }
        IRefreshPagePresenter presenter = mOlympicTokyoListFragment.presenter();
        if (presenter != null) {
            // A BaseChannelPresenter with an empty list gets a re-fetch request instead of a
            // refresh, and the return skips the generic clickRefresh. Any other presenter type
            // just gets clickRefresh.
            if (presenter instanceof BaseChannelPresenter) {
                BaseChannelPresenter channelPresenter = (BaseChannelPresenter) presenter;
                if (channelPresenter.isEmpty()) {
                    channelPresenter.sendRequestWhenReFetch();
                } else {
                    presenter.clickRefresh();
                }
                return;
            }
            presenter.clickRefresh();
        }
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.layout_toobar_of_olympic;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelFromId = getArguments().getString("channelId");
            channelName = getArguments().getString("name");
            sourceFrom = getArguments().getString("sourcefrom");
        }
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable @org.jetbrains.annotations.Nullable ViewGroup container,
                             @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflateView(inflater, container, R.layout.framelayout_with_id);
        // After the fragment is recreated, the child fragment manager can already hold the list
        // fragment in the frame. Reusing it avoids stacking a second list on top and keeps the
        // field pointing at the live instance.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.frame_layout);
        if (existing instanceof OlympicTokyoListFragment) {
            mOlympicTokyoListFragment = (OlympicTokyoListFragment) existing;
        } else {
            // commitNow attaches the child before onCreateView returns. The state-loss variant
            // lets it proceed even when state has already been saved.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frame_layout, createFragment()).commitNowAllowingStateLoss();
        }
        return root;
    }

    /**
     * 从不可见变为可见的回调
     */
    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        mOlympicTokyoListFragment.onVisible();
    }

    /**
     * 从可见变为不可见的回调
     */
    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        mOlympicTokyoListFragment.onInVisible();
    }
}
