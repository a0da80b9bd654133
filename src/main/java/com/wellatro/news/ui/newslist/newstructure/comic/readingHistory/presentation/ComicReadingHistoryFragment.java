/*
 * Shows the comic reading-history list inside the refresh framework. onCreateView injects the
 * presenter, list view and adapter, and the create* overrides hand those injected objects to the
 * base class. When the page becomes visible, it registers with the manager activity, loads the
 * history through the presenter and sends page reports. The presenter calls back into this
 * fragment to check whether every row is selected, to rebind rows when edit mode or selection
 * changes, and to act as its lifecycle owner. Loading more and pull-to-refresh are both turned
 * off, so each visit fetches the full list.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicUtils;
import com.wellatro.news.ui.newslist.newstructure.comic.manager.ComicManagerActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.inject.ComicReadingHistoryModule;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import javax.inject.Inject;

import unnamed.ChannelStayElementBuilder;
import unnamed.DensityUtils;
import unnamed.PageStatManager;
import unnamed.ReportEvent;

public class ComicReadingHistoryFragment
        extends BaseRefreshReportFragment<ComicReadingHistory> {
    @Inject
    public ComicReadingHistoryPagePresenter fragmentPresenter;
    @Inject
    public ComicReadingHistoryRefreshView refreshView;
    @Inject
    public ComicReadingHistoryAdapter adapter;
    /**
     * Null until createEmptyView runs; showEmptyView dereferences it.
     */
    public IRefreshEmptyViewPresenter.IRefreshEmptyView emptyView;

    public static ComicReadingHistoryFragment newInstance() {
        return new ComicReadingHistoryFragment();
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.img_empty_favorite);
        emptyView.setErrorStr(getResources().getString(R.string.message_no_history));
        return emptyView;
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
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Only a ComicManagerActivity host is told that this is its current fragment; any other
        // host skips this step.
        if (getActivity() instanceof ComicManagerActivity){
            ((ComicManagerActivity)getActivity()).setCurrentFragment(this);
        }
        // Fetches on every visibility change, so returning to the page reloads the history.
        fragmentPresenter.fetchData();
        new ReportEvent.Builder(2301).action(5026).submit();
        PageStatManager.getInstance().enterPage(30);
        ComicUtils.umengReport(getContext(),"ComicManagerReadingHistory");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injecting before super.onCreateView means the fields returned by the create* overrides
        // are already set by the time the base class may ask for them.
        RefreshComponentManager.getInstance()
                .plusComicReadingHistoryComponent(new ComicReadingHistoryModule(getActivity()))
                .inject(this);
        stayElement = ChannelStayElementBuilder.newBuilder(30).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public ComicReadingHistoryPagePresenter getManagePresenter() {
        return fragmentPresenter;
    }

    public boolean isListAllSelected(int selectedSize) {
        // For example, 4 rows with 4 selected gives true and 3 selected gives false; an empty list
        // with nothing selected also gives true.
        return selectedSize == adapter.getUserItemCount();
    }

    public void notifyChangeEditMode() {
        // A full rebind, so every row re-reads edit mode and selection through its action helper.
        adapter.notifyDataSetChanged();
    }

    public void showEmptyView() {
        emptyView.show(null);
    }

    @Override
    public ComicReadingHistoryPagePresenter createRefreshPagePresenter() {
        // The presenter dereferences its view in setInEditMode, onSelectedListUpdate and
        // getLifecycleOwner, so it must receive the fragment here before any of those run.
        fragmentPresenter.setView(this);
        return fragmentPresenter;
    }

    @Override
    public ComicReadingHistoryAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public ComicReadingHistoryRefreshView createRefreshList() {
        // Pads the list by 15 dp at top and bottom; with clipToPadding off, rows scroll into the
        // padding instead of being cut off at its edge.
        int dividerHeight = DensityUtils.dp2px(15.0F);
        refreshView.setPadding(0, dividerHeight, 0, dividerHeight);
        refreshView.setClipToPadding(false);
        return refreshView;
    }
}
