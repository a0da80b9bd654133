/*
 * Shows a test news list screen with both load-more and pull-to-refresh turned off. In
 * onCreateView it builds a TestComponent from a new TestModule and injects the presenter, list
 * view and adapter. It then gives the presenter the fragment, adapter and list view before calling
 * the base onCreateView. The create hooks return those injected fields, so injection must come
 * first if the base class calls them while building its view.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Inject;

/**
 * For: [News list] structure test list fragment
 */
public class TestNewsListFragment extends BaseRefreshReportFragment {
    @Inject
    public TestNewsListPresenter presenter;
    @Inject
    public INewsListV2 newsListView;
    @Inject
    public INewsAdapter newsAdapter;

    @Override
    public boolean allowLoadMore() {
        return false;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public IRefreshAdapter createRefreshAdapter() {
        // The adapter is linked to the presenter each time this hook runs, before it is handed to
        // the base class.
        newsAdapter.setPresenter(presenter);
        return newsAdapter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return newsListView;
    }

    @Override
    public IRefreshPagePresenter createRefreshPagePresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new module, and so a new component, is made on every onCreateView call, and it carries
        // the current getContext() value.
        TestComponent testComponent = RefreshComponentManager.getInstance()
                .plusTestComponent(new TestModule(getContext()));
        testComponent.inject(this);
        presenter.setView(this);
        presenter.setNewsAdapter(newsAdapter);
        presenter.setNewsListView(newsListView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {

    }
}
