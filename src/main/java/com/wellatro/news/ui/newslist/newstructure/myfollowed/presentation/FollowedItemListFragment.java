/*
 * Hosts the followed-channels list as a refresh page with pull-to-refresh and load-more both
 * turned off. onCreateView builds the Dagger component from the context and the "utk" argument
 * before calling super. The create methods hand back the injected fields as they are, so they
 * return null if called before that injection. The "need_entrances" argument reaches the adapter
 * through setHasEntrance, and each time the fragment is shown again the presenter refreshes.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.inject.DaggerMyFollowedItemComponent;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.inject.MyFollowedItemModule;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

public class FollowedItemListFragment extends BaseRefreshReportFragment<Card> {

    @Inject
    public FollowedItemAdapter newsAdapter;

    @Inject
    public FollowedItemListPresenter presenter;

    @Inject
    public INewsListV2 newsListView;

    /**
     * Expects arguments set by newInstance; without them getArguments returns null and this call
     * throws.
     */
    private String getUtkFromArgs() {
        return getArguments().getString("utk");
    }

    /**
     * Stores the two argument keys read back by getUtkFromArgs and createRefreshAdapter.
     */
    public static FollowedItemListFragment newInstance(String utk, boolean hasEntrance) {
        FollowedItemListFragment fragment = new FollowedItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_entrances", hasEntrance);
        bundle.putString("utk", utk);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MyFollowedItemModule module = new MyFollowedItemModule(getContext(), getUtkFromArgs());
        DaggerMyFollowedItemComponent.builder()
                .myFollowedItemModule(module)
                .build()
                .inject(this);
        // Connects the presenter to this page after injection has set the field.
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshList createRefreshList() {
        return newsListView;
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        return new MyFollowedEmptyView(getContext());
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        // Sets the header layout on the adapter before handing it over, so positions match from
        // the first layout.
        newsAdapter.setHasEntrance(getArguments().getBoolean("need_entrances"));
        return newsAdapter;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public void onEmptyViewClick() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads on every reveal, because a hidden fragment receives no updates here.
            presenter.refreshData();
        }
    }

    public void clearData() {
        // Passes an empty list; the adapter ignores it if it is already empty.
        newsAdapter.resetList(new ArrayList<Card>(), false);
    }
}
