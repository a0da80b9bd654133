/*
 * A fragment that shows a card list through the refresh-page machinery of
 * BaseRefreshReportFragment. Its presenter, list view and adapter come from a component created on
 * each onCreateView. The create* overrides just return those injected fields, so injection has to
 * finish before the base class uses them. Pull-to-refresh and load-more are both turned off.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Inject;

public class TestingOppoListFragment extends BaseRefreshReportFragment {
    @Inject
    public TestOppoListPresenter presenter;

    @Inject
    public INewsListV2 newsListView;

    @Inject
    public INewsAdapter newsAdapter;

    @Override
    public IRefreshPagePresenter createRefreshPagePresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A new module is made from the current context on every view creation, so a recreated
        // view gets a new component.
        TestOppoModule oppoModule = new TestOppoModule(getContext());
        // Fills presenter, newsListView and newsAdapter. This happens before super.onCreateView,
        // so the fields are already set if the base class reads them through the create* methods
        // while building the view.
        RefreshComponentManager
                .getInstance()
                .plusTestOppoComponent(oppoModule)
                .inject(this);
        // Gives the presenter a back-reference to this fragment. It needs the injected presenter,
        // so it must come after inject.
        presenter.setTestingOppoListFragment(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshList createRefreshList() {
        return newsListView;
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        return newsAdapter;
    }

    /**
     * Returning false turns off pull-to-refresh for this list.
     */
    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    /**
     * Returning false turns off paging, which matches the repository's fetchNextPage emitting
     * nothing.
     */
    @Override
    public boolean allowLoadMore() {
        return false;
    }

    /**
     * Tapping the empty view does nothing here.
     */
    @Override
    public void onEmptyViewClick() {

    }

}
