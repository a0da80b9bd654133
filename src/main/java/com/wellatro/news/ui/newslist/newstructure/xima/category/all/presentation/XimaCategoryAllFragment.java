/*
 * Fragment for the all-categories list that hands injected collaborators to its refresh base
 * class. In onCreateView it builds a fresh component from its Context and injects the list view,
 * presenter and adapter before the base view is created. The create* methods then return those
 * same objects. Pull-to-refresh and load-more are both turned off, so data arrives through the
 * presenter's refresh calls and through a tap on the empty view, which asks the presenter to fetch
 * again.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.inject.DaggerXimaCategoryAllComponent;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.inject.XimaCategoryAllModule;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import javax.inject.Inject;

import unnamed.ChannelStayElementBuilder;
import unnamed.ReportEvent;

public class XimaCategoryAllFragment extends BaseRefreshReportFragment<XiMaFMCategoryCard> {

    /**
     * The three fields are public because the members injector assigns them directly; they stay
     * null until onCreateView runs the injection.
     */
    @Inject
    public XimaCategoryAllRefreshListView listView;

    @Inject
    public XimaCategoryAllPresenter presenter;

    @Inject
    public XimaCategoryAllAdapter adapter;

    public static XimaCategoryAllFragment newInstance() {
        return new XimaCategoryAllFragment();
    }

    @Override
    public XimaCategoryAllAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public XimaCategoryAllRefreshListView createRefreshList() {
        return listView;
    }

    /**
     * Registers this fragment with the presenter first, so the presenter's getLifecycleOwner
     * returns it.
     */
    @Override
    public XimaCategoryAllPresenter createRefreshPagePresenter() {
        presenter.setView(this);
        return presenter;
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        EmptyRefreshView view = new EmptyRefreshView(getContext());
        view.setErrorImg(2131231865);
        // Tapping the empty or error view reruns the fetch through onEmptyViewClick.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return view;
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 2131559399;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come before super.onCreateView so the fields are already set when the
        // base class builds the view. Each call builds a new component, so a recreated view gets
        // new instances.
        DaggerXimaCategoryAllComponent.builder().ximaCategoryAllModule(new XimaCategoryAllModule(getContext())).build().inject(this);
        stayElement = ChannelStayElementBuilder.create(36).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports on every resume, not just the first.
        new ReportEvent.Builder(2301)
                .setPage(301)
                .report();
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

}
