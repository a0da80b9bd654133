/*
 * Profile vine tab built on the app-bar-aware vertical fragment. It reads its arguments, injects
 * its adapter, list and VerticalPresenter through a component added on RefreshComponentManager,
 * and chooses its own empty-state text. Load-more is always allowed and pull-to-refresh never is,
 * and the inherited offset handling applies both. Empty-view taps refresh through the presenter.
 */
package com.wellatro.news.profile.business.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hipu.wellatro.R;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Inject;

import unnamed.BProfileVineDataModule;
import unnamed.ChannelStayElementBuilder;

public class BProfileVineFragment extends AppBarOffsetObserverVerticalFragment {

    private static final String IS_MY_PROFILE = "is_my_profile";
    public static final String VINE_CHANNEL_FROM_ID = "vine_channel_from_id";
    private boolean isMyProfile;
    private String vineChannelFromId;

    @Inject
    public INewsAdapter newsListViewAdapter;

    @Inject
    public INewsListV2 newsListView;

    @Inject
    public VerticalPresenter presenter;

    public EmptyRefreshView emptyView;


    /**
     * Uses the same "vertical_data" key that getDataFromArgs casts back to VerticalData.
     */
    public static BProfileVineFragment newInstance(VerticalData verticalData, boolean isMyProfile, String channelFromId) {
        BProfileVineFragment fragment = new BProfileVineFragment();
        Bundle args = new Bundle();
        args.putSerializable("vertical_data", verticalData);
        args.putBoolean(IS_MY_PROFILE, isMyProfile);
        args.putString(VINE_CHANNEL_FROM_ID, channelFromId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Also fills isMyProfile and vineChannelFromId as a side effect, which createEmptyView and
     * onCreateView need.
     */
    @Override
    public VerticalData getDataFromArgs() {
        isMyProfile = getArguments().getBoolean(IS_MY_PROFILE);
        vineChannelFromId = getArguments().getString(VINE_CHANNEL_FROM_ID);
        return (VerticalData) getArguments().getSerializable("vertical_data");
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.empty_v5);
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        // One's own profile shows vine_no_edit_hint and anyone else's shows profile_no_data_hint.
        // Unlike the feed fragment, no tab flag takes part.
        emptyView.setErrorStr(getResources().getString(isMyProfile ? R.string.vine_no_edit_hint : R.string.profile_no_data_hint));
        return emptyView;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    /**
     * With these two values the inherited offset handler gives: offset 0 enables load-more and the
     * layout, and offset 1 disables pull-to-refresh and the layout.
     */
    @Override
    public boolean allowLoadMore() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come first, so vineChannelFromId is set before it is passed into the data module.
        VerticalData verticalData = getDataFromArgs();
        RefreshComponentManager.getInstance().plusBProfileVineComponent(new BProfileVineDataModule(getContext(), verticalData, vineChannelFromId))
                .inject(this);
        presenter.setView(this);
        // Always uses stay element code 21 with no from-id.
        stayElement = ChannelStayElementBuilder.create(21).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.clickRefresh();
    }


    @Override
    public IRefreshAdapter createRefreshAdapter() {
        return newsListViewAdapter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return newsListView;
    }

    @Override
    public IRefreshPagePresenter createRefreshPagePresenter() {
        return presenter;
    }
}
