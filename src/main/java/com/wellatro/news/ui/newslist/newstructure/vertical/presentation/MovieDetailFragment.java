/*
 * Shows a card list for one VerticalData read from the fragment arguments, wiring itself through
 * DaggerMovieDetailComponent and handing its presenter, list, adapter and footer to
 * BaseRefreshReportFragment. onCreateView has to inject before it delegates to super, because the
 * create methods return the injected fields. Pull-to-refresh is switched off, and a click on the
 * empty view starts a fresh request with a loading animation.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.footer.ChannelRefreshFooter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.vertical.inject.DaggerMovieDetailComponent;
import com.wellatro.news.ui.newslist.newstructure.vertical.inject.VerticalModule;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Inject;

public class MovieDetailFragment extends BaseRefreshReportFragment<Card> {

    @Inject
    public MovieDetailPresenter presenter;

    @Inject
    public INewsListV2 recyclerView;

    @Inject
    public INewsAdapter adapter;

    /**
     * Works only on instances built by newInstance: without arguments, getArguments() returns null
     * and this call throws.
     */
    private VerticalData getDataFromArgs() {
        return (VerticalData) getArguments().getSerializable(VerticalData.VERTICAL_DATA);
    }

    /**
     * Stores the data under VerticalData.VERTICAL_DATA, the same key getDataFromArgs reads, so the
     * data travels in the fragment's arguments rather than in a field.
     */
    public static MovieDetailFragment newInstance(VerticalData data) {
        MovieDetailFragment instance = new MovieDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(VerticalData.VERTICAL_DATA, data);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        // Gives the adapter the same presenter the page uses before returning it; VerticalFragment
        // returns its adapter without this step.
        adapter.setPresenter(presenter);
        return adapter;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        VerticalModule verticalModule = new VerticalModule(getContext(), getDataFromArgs());
        DaggerMovieDetailComponent.builder()
                .verticalModule(verticalModule)
                .build()
                .inject(this);
        // setView lets presenter.getLifecycleOwner() return this fragment; until this line runs it
        // returns null.
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        return ChannelRefreshFooter.createInContentFooter();
    }

    @Override
    public IRefreshList createRefreshList() {
        return recyclerView;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }
}
