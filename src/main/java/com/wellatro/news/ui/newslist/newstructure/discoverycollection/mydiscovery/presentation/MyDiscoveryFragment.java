/*
 * Shows the user's discovery channels as a list that neither pages nor pulls to refresh, inside
 * the BaseRefreshReportFragment frame. onCreateView builds the injection component, fills the
 * presenter, list view and adapter fields, and hands the fragment to the presenter before the base
 * class runs. Each resume while visible starts a refresh with a loading animation. When the
 * presenter reports a NullDataException, it calls showEmptyView, which puts the list into its
 * retry state. Tapping the empty view retries only when that view says it can.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import com.wellatro.news.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.inject.DaggerMyDiscoveryComponent;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.inject.MyDiscoveryModule;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.ResourceUtils;
import unnamed.SchedulerModule;

public class MyDiscoveryFragment extends BaseRefreshReportFragment<ThemeSubscribedChannel> {
    @Inject
    public MyDiscoveryPresenter presenter;

    @Inject
    public DiscoveryRefreshListView listView;

    @Inject
    public MyDiscoveryViewAdapter adapter;

    public MyDiscoveryFragment() {
    }

    public static MyDiscoveryFragment newInstance() {
        return new MyDiscoveryFragment();
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        EmptyRefreshView emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.common_blank_img_03);
        emptyView.setErrorStr(ResourceUtils.getString(R.string.empty_text_4));
        // The retry fires only if the clicked view is an EmptyRefreshView whose getCanRetry is
        // true; otherwise the tap does nothing.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(v instanceof EmptyRefreshView && ((EmptyRefreshView) v).getCanRetry()){
                    presenter.sendRequestWithLoadingAnimation();
                }
            }
        });
        return emptyView;
    }

    @Override
    public void onEmptyViewClick() {

    }

    /**
     * Both this and allowPullToRefresh return false, so data here is requested from onResume and
     * from the empty-view retry.
     */
    @Override
    public boolean allowLoadMore() {
        return false;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    /**
     * These create* hooks return injected fields, so they give null if asked before onCreateView
     * has run injection.
     */
    @Override
    public DiscoveryRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public MyDiscoveryViewAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public MyDiscoveryPresenter createRefreshPagePresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come first, because presenter, listView and adapter are null until
        // here. setView then lets the presenter reach this fragment for failure handling and as
        // its LifecycleOwner.
        DaggerMyDiscoveryComponent.builder()
                .myDiscoveryModule(new MyDiscoveryModule(getContext()))
                .schedulerModule(new SchedulerModule())
                .build().inject(this);
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does not request data when it resumes.
        if (!isHidden()) {
            presenter.sendRequestWithLoadingAnimation();
        }
    }

    public void showEmptyView(Throwable throwable){
        // refreshView comes from the base class and may still be null. The adapter check also
        // skips the retry display when injection has not yet run.
        RefreshView<ThemeSubscribedChannel> refreshView = this.refreshView;
        if(refreshView != null && adapter != null){
            refreshView.showRetry(throwable);
        }
    }
}
