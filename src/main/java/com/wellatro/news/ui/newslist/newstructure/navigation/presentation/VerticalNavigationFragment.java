/*
 * Hosts the vertical navigation list as a refresh fragment and wires its presenter, list view and
 * adapter through a Dagger component. newInstance stores VerticalNavigationData in the argument
 * Bundle. onCreateView reads it back, builds the component with a module holding the context and
 * that data, injects the three fields, and hands the fragment to the presenter before the base
 * class builds the view. The create methods return the injected objects to the base class, and
 * pull-to-refresh and load-more are both switched off.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.navigation.inject.DaggerVerticalNavigationComponent;
import com.wellatro.news.ui.newslist.newstructure.navigation.inject.VerticalNavigationModule;

import javax.inject.Inject;

public class VerticalNavigationFragment extends BaseRefreshReportFragment {
    @Inject
    public VerticalNavigationAdapter newsListViewAdapter;
    @Inject
    public VerticalNavigationRefreshListView newsListView;
    @Inject
    public VerticalNavigationPresenter presenter;

    public static VerticalNavigationFragment newInstance(VerticalNavigationData verticalNavigationData){
        VerticalNavigationFragment verticalNavigationFragment = new VerticalNavigationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(VerticalNavigationData.VERTICAL_NAVIGATION_DATA, verticalNavigationData);
        verticalNavigationFragment.setArguments(bundle);
        return verticalNavigationFragment;
    }

    private VerticalNavigationData getDataFromArgs() {
        Bundle bundle = this.getArguments();
        // getArguments is null unless newInstance or another setArguments call supplied a Bundle,
        // and the cast fails if a different Serializable sits under this key.
        VerticalNavigationData verticalNavigationData = (VerticalNavigationData) bundle.getSerializable(VerticalNavigationData.VERTICAL_NAVIGATION_DATA);
        return verticalNavigationData;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        VerticalNavigationData verticalNavigationData = getDataFromArgs();
        VerticalNavigationModule verticalNavigationModule = new VerticalNavigationModule(getContext(), verticalNavigationData);
        // Injection has to run first, because the next line dereferences the injected presenter.
        DaggerVerticalNavigationComponent.builder().verticalNavigationModule(verticalNavigationModule).build().inject(this);
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {

    }

    @Override
    public VerticalNavigationPresenter createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public VerticalNavigationRefreshListView createRefreshList() {
        return newsListView;
    }

    @Override
    public VerticalNavigationAdapter createRefreshAdapter() {
        return newsListViewAdapter;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }
}
