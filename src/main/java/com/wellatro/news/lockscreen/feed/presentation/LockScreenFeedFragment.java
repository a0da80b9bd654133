/*
 * Hosts the lock-screen news feed on top of the shared refresh-report fragment base. newInstance
 * stores ChannelData in the arguments. onCreateView reads it back, builds a feed module and
 * subcomponent through RefreshComponentManager, injects the list view, presenter and adapter, and
 * links the presenter to this fragment before the base class creates the view. The create*
 * overrides then hand these injected objects to the base. Pull-to-refresh and the footer are
 * turned off, and loading shows an empty View.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedComponent;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedModule;
import com.wellatro.news.lockscreen.view.LockScreenEmptyView;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Inject;

public class LockScreenFeedFragment extends BaseRefreshReportFragment<Card> {
    @Inject
    public IRefreshList newsListView;
    @Inject
    public LockScreenFeedPresenter presenter;
    @Inject
    public INewsAdapter adapter;

    /**
     * The key "channel_data" must match the one read in getDataFromArgs.
     */
    public static Bundle createArgus(ChannelData channelData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel_data", channelData);
        return bundle;
    }

    public static Fragment newInstance(ChannelData channelData) {
        LockScreenFeedFragment lockScreenFeedFragment = new LockScreenFeedFragment();
        lockScreenFeedFragment.setArguments(createArgus(channelData));
        return lockScreenFeedFragment;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        return new LockScreenEmptyView(getContext());
    }

    @Nullable
    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        return null;
    }

    @Override
    public View createLoadingView() {
        return new View(getContext());
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        // The adapter gets the presenter here so it can call onLoadMore when the last row
        // attaches.
        adapter.setPresenter(presenter);
        return adapter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return newsListView;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    /**
     * Requires arguments made by createArgus or newInstance; without them getArguments() returns
     * null and this line throws NullPointerException.
     */
    public ChannelData getDataFromArgs() {
        return (ChannelData) (getArguments().getSerializable("channel_data"));
    }

    @Override
    public int getLayoutId() {
        return 2131559365;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new module, and so a new component, is built each time the view is created;
        // getContext() and the arguments must already be available.
        LockScreenFeedModule lockScreenFeedModule = new LockScreenFeedModule(getContext(), getDataFromArgs());
        LockScreenFeedComponent component = RefreshComponentManager.getInstance().plusLockScreenFeedComponent(lockScreenFeedModule);
        component.inject(this);
        // Injection and setView run before super.onCreateView. The create* overrides return the
        // injected fields, which stay null until inject runs.
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
