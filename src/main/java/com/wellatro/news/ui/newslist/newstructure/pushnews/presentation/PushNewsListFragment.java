/*
 * Hosts a push-news card list on top of BaseRefreshReportFragment. newInstance stores a
 * PushNewsListData in the arguments; onCreateView builds a PushNewsListModule from it, injects
 * presenter, list view and adapter, wires them into the presenter and then hands off to the base
 * class. The create* overrides give those injected objects to the refresh framework. Load-more and
 * pull-to-refresh are switched off, so fetching comes from the presenter's own requests, including
 * retries from the empty view.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.pushnews.inject.DaggerPushNewsListComponent;
import com.wellatro.news.ui.newslist.newstructure.pushnews.inject.PushNewsListModule;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Inject;

import unnamed.ChannelStayElementBuilder;

public class PushNewsListFragment extends BaseRefreshReportFragment<Card> {

    @Inject
    public PushNewsListPresenter presenter;
    @Inject
    public INewsListV2 listView;
    @Inject
    public INewsAdapter adapter;

    /**
     * Held here until onCreateView copies it into the presenter.
     */
    private PushNewsListPresenter.OnPushNewsListFetchedListener listener;

    /**
     * Requires the fragment to be built through newInstance: with no arguments getArguments()
     * returns null and this throws; a bundle without the key yields null.
     */
    private PushNewsListData getDataFromArgs() {
        return (PushNewsListData) getArguments().getSerializable(PushNewsListData.PUSH_NEWS_LIST_DATA);
    }

    public static PushNewsListFragment newInstance(PushNewsListData pushNewsListData) {
        PushNewsListFragment fragment = new PushNewsListFragment();
        Bundle args = new Bundle();
        args.putSerializable(PushNewsListData.PUSH_NEWS_LIST_DATA,pushNewsListData);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must run first: presenter, listView and adapter stay null until inject(this)
        // fills them, and the following lines dereference them.
        PushNewsListModule pushNewsListModule = new PushNewsListModule(getContext(), getDataFromArgs());
        DaggerPushNewsListComponent.builder().pushNewsListModule(pushNewsListModule).build().inject(this);
        // The listener reaches the presenter only here, so setOnPushNewsListFetchedListener must
        // be called before the view is created; a later call changes only the fragment's field.
        presenter.setOnPushNewsListFetchedListener(listener);
        // Must precede any card reporting, since the presenter reads the context from this
        // fragment.
        presenter.setView(this);
        presenter.setNewsAdapter(adapter);
        presenter.setNewsListView(listView);

        // Stay tracking uses the presenter's page value and the push metadata, read from the
        // arguments a second time.
        stayElement = ChannelStayElementBuilder.builder(presenter.getOnlinePage())
                .withPushMeta(getDataFromArgs().pushMeta)
                .build();
        // The base class runs last, after presenter, adapter and list are wired together.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean allowLoadMore() {
        // Both paging gestures are disabled for this list, here and in allowPullToRefresh().
        return false;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        IRefreshEmptyViewPresenter.IRefreshEmptyView refresh = super.createEmptyView();
        // Replaces the error text of the base empty view with a string resource.
        refresh.setErrorStr(getResources().getString(2131821036));
        return refresh;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        return adapter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return listView;
    }

    @Override
    public void onEmptyViewClick() {
        // Tapping the empty view repeats the initial request with the loading animation.
        presenter.sendRequestWhenReFetch();
    }

    public void setOnPushNewsListFetchedListener(PushNewsListPresenter.OnPushNewsListFetchedListener listener) {
        this.listener = listener;
    }
}
