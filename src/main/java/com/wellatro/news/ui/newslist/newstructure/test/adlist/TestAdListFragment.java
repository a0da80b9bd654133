/*
 * Shows a test list of ad cards with pull-to-refresh and load-more both turned off. In
 * onCreateView it builds a TestAdModule from its context, gets the matching subcomponent from
 * RefreshComponentManager, and has it fill the presenter, list view and adapter fields. It then
 * registers itself with the presenter, and only after that delegates to the base class. The three
 * create methods hand those injected objects to the base refresh machinery.
 */
package com.wellatro.news.ui.newslist.newstructure.test.adlist;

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

import unnamed.FragmentVisibilityHelper;

public class TestAdListFragment extends BaseRefreshReportFragment {
    @Inject
    public TestAdListPresenter presenter;
    @Inject
    public INewsListV2 newsListView;
    @Inject
    public INewsAdapter newsAdapter;

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }

    @Override
    public IRefreshAdapter createRefreshAdapter() {
        // Links the adapter to this page's presenter before handing the adapter to the base class.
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
        TestAdModule module = new TestAdModule(getContext());
        RefreshComponentManager.getInstance().plusTestAdComponent(module).inject(this);
        // The presenter returns this fragment from getLifecycleOwner, so without this call that
        // method would return null.
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After each resume, reports this fragment's visibility together with refreshView, a field
        // inherited from the base class.
        FragmentVisibilityHelper.dispatchVisibility(this, refreshView);
    }

    @Override
    public void onEmptyViewClick() {

    }
}
