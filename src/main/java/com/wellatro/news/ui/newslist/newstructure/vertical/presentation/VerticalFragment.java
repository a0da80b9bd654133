/*
 * Shows the vertical's card list: it takes a VerticalData from its arguments, builds a
 * VerticalModule from that data and the context, and has DaggerVerticalComponent inject the
 * adapter, presenter and list that the create methods then return to BaseRefreshReportFragment.
 * Pull-to-refresh is off and load-more is on, which matches a presenter whose onRefresh does
 * nothing. A click on the empty view retries through the presenter with a loading animation.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.vertical.inject.DaggerVerticalComponent;
import com.wellatro.news.ui.newslist.newstructure.vertical.inject.VerticalModule;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Inject;

public class VerticalFragment extends BaseRefreshReportFragment {
    @Inject
    public INewsAdapter newsListViewAdapter;

    @Inject
    public VerticalPresenter presenter;

    @Inject
    public INewsListV2 newsListView;

    /**
     * Stores the data under VerticalData.VERTICAL_DATA so getDataFromArgs can find it; instances
     * made any other way have no arguments and fail there.
     */
    public static VerticalFragment newInstance(VerticalData data) {
        VerticalFragment instance = new VerticalFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(VerticalData.VERTICAL_DATA, data);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public IRefreshAdapter createRefreshAdapter() {
        // Returned as is; unlike MovieDetailFragment, this fragment does not give the adapter the
        // presenter here.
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

    public VerticalData getDataFromArgs() {
        return (VerticalData) getArguments().getSerializable(VerticalData.VERTICAL_DATA);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public boolean allowLoadMore() {
        return true;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        VerticalData data = getDataFromArgs();
        VerticalModule verticalModule = new VerticalModule(getContext(), data);
        // Injection finishes before super.onCreateView, and because the create methods return the
        // injected fields, anything that calls them from then on gets the injected values.
        DaggerVerticalComponent.builder()
                .verticalModule(verticalModule)
                .build()
                .inject(this);
        // Lets presenter.getLifecycleOwner() return this fragment.
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
