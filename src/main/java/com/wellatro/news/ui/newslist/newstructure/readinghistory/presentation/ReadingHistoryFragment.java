/*
 * Shows the reading history list as a refresh page with pull-to-refresh turned off. onCreateView
 * first builds the reading history subcomponent with this fragment's context and injects the
 * presenter, adapter and list. It then registers itself with the presenter, and only after that
 * hands off to the base class. The create methods return those injected objects, so they give null
 * before injection. The presenter calls clearData to blank the list.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation;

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
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryModule;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshList;

import java.util.ArrayList;

import javax.inject.Inject;

public class ReadingHistoryFragment extends BaseRefreshReportFragment<Card> {

    @Inject
    public ReadingHistoryPresenter readingHistoryPresenter;

    @Inject
    public INewsAdapter readingHistoryAdapter;

    @Inject
    public INewsListV2 recyclerView;

    public static ReadingHistoryFragment newInstance() {
        return new ReadingHistoryFragment();
    }

    public ReadingHistoryPresenter presenter() {
        return readingHistoryPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the next line and before super.onCreateView, because the presenter and
        // the objects the create methods return stay null until this injection.
        RefreshComponentManager.getInstance().plusReadingHistoryComponent(new ReadingHistoryModule(getContext())).inject(this);
        // Gives the presenter its view; the presenter's getLifecycleOwner, clearRecords and
        // onRefreshFail all use it.
        readingHistoryPresenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean allowPullToRefresh() {
        // Returning false turns off the pull gesture; this page reloads through the presenter's
        // refresh calls instead.
        return false;
    }

    @Override
    public IRefreshList createRefreshList() {
        return recyclerView;
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        return readingHistoryAdapter;
    }

    @Override
    public void onEmptyViewClick() {
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        // Starts from the base class's empty view and changes only its image resource and message.
        IRefreshEmptyViewPresenter.IRefreshEmptyView errorView = super.createEmptyView();
        errorView.setErrorImg(2131231865);
        errorView.setErrorStr("还没看过文章哦");
        return errorView;
    }

    public void clearData() {
        // Passes a new empty list; ReadingHistoryAdapter ignores the adSlotChanged flag.
        readingHistoryAdapter.resetList(new ArrayList<Card>(), false);
    }

    @Override
    public ReadingHistoryPresenter createRefreshPagePresenter() {
        // Returns the same injected presenter that onCreateView wired to this fragment.
        return readingHistoryPresenter;
    }
}
