/*
 * Shows the FM channel's card list on the shared refresh framework, with pull-to-refresh turned
 * off. onCreateView first builds the fragment's dependency component from the from_id argument and
 * injects the adapter, list and presenter. It then gives the presenter this fragment and lets the
 * base class create the view. The create* hooks hand those injected objects to the base class, and
 * tapping the empty view asks the presenter to fetch again.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListModule;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.widget.FMEmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Inject;

public class FMContentListFragment extends BaseRefreshReportFragment<Card> {
    /**
     * Passed into FMContentListModule along with the context and from_id.
     */
    private static final String TAG = "FMStationFragment";
    @Inject
    public INewsAdapter adapter;
    @Inject
    public INewsListV2 listView;
    @Inject
    public FMContentListPresenter presenter;

    /**
     * The bundle is expected to carry from_id, which onCreateView reads when building the module.
     */
    public static FMContentListFragment newInstance(Bundle bundle) {
        FMContentListFragment fragment = new FMContentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        FMEmptyRefreshView emptyView = new FMEmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.error_refresh);
        // The error text and the default error text are set to the same string, so the empty view
        // shows one message in either case.
        emptyView.setErrorStr(getString(R.string.you_need_to_restart_the_app_for_such_scenes));
        emptyView.setDefaultErrorStr(getString(R.string.you_need_to_restart_the_app_for_such_scenes));
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return emptyView;
    }

    /**
     * The three create* methods return fields that are only set by the injection in onCreateView,
     * so they are null before that point.
     */
    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        return adapter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return listView;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Injection has to happen before super.onCreateView, because the base class builds the
        // page from the create* hooks, which return the injected fields.
        RefreshComponentManager.getInstance().plusFMContentListFragment(new FMContentListModule(getContext(),arguments.getString("from_id"), TAG)).inject(this);
        // The presenter keeps this fragment as its lifecycle owner.
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    /**
     * These three setters go straight to the base class's refreshView, so they only work once that
     * view exists.
     */
    public void setEnableRefreshLayout(boolean enable) {
        this.refreshView.setEnableRefreshLayout(enable);
    }
    public void setAllowPullToRefresh(boolean allow) {
        this.refreshView.setAllowPullToRefresh(allow);
    }
    public void setAllowLoadMore(boolean allow) {
        this.refreshView.setAllowLoadMore(allow);
    }
}
