/*
 * Screen that shows the FM category card list on top of the shared refresh-report fragment base.
 * When its view is created, it builds the FM category component, injects its presenter, adapter
 * and list, and links itself to the presenter. The create* callbacks then hand those injected
 * objects to the base class. Pull-to-refresh and load-more are both turned off, so fetching
 * happens only through the presenter's initialize request and taps on the empty view.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hipu.wellatro.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryModule;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.widget.FMEmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Inject;

public class FMCategoryFragment extends BaseRefreshReportFragment<Card> {
    private static final String TAG = "FMCategoryFragment";
    @Inject
    public FMCategoryPresenter presenter;
    @Inject
    public INewsAdapter adapter;
    @Inject
    public INewsListV2 listView;

    /**
     * The bundle is only stored through setArguments; this class reads none of it itself.
     */
    public static FMCategoryFragment newInstance(Bundle bundle) {
        FMCategoryFragment fragment = new FMCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection and setView come before super.onCreateView, so the fields are already set when
        // the base class runs. The module receives the context and a fixed tag string.
        RefreshComponentManager.getInstance().plusFMCategoryFragment(new FMCategoryModule(getContext(), "FMCategoryFragment")).inject(this);
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        // The same none-FM string is used as both the error text and the default error text, so
        // both cases show one message.
        FMEmptyRefreshView emptyView = new FMEmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.news_common_tip_none_fm);
        emptyView.setErrorStr(getString(R.string.news_common_tip_none_fm));
        emptyView.setDefaultErrorStr(getString(R.string.news_common_tip_none_fm));
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view routes to onEmptyViewClick, which asks the presenter to
                // fetch again.
                onEmptyViewClick();
            }
        });
        return emptyView;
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
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public void onEmptyViewClick() {
        // Re-sends the same kind of request that initialize sends, with no pull animation.
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public boolean allowPullToRefresh() {
        // Returning false here and in allowLoadMore leaves the list with no gesture-driven
        // fetching.
        return false;
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }
}
