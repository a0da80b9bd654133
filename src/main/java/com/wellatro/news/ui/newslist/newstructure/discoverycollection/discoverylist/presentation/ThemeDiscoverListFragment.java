/*
 * Shows one discover theme's cards through the refresh-list base fragment. onCreateView reads the
 * album and content ids from the arguments, builds the injection graph for them and links the
 * presenter to this fragment, then lets the base class build the view. The base class receives the
 * injected adapter, list and presenter through the three create methods.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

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
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListModule;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Inject;

/**
 * The cards of one discover theme, from the "album_id" (and optional "contentids") arguments.
 */
public class ThemeDiscoverListFragment extends BaseRefreshReportFragment<Card> {
    private static final String TAG = "ThemeDiscoverListFragment";
    public static final String ALBUM_ID = "album_id";
    public static final String CONTENT_IDS = "contentids";

    @Inject
    public ThemeDiscoverListPresenter presenter;
    @Inject
    public INewsAdapter adapter;
    @Inject
    public INewsListV2 listView;

    public static ThemeDiscoverListFragment newInstance(Bundle bundle) {
        ThemeDiscoverListFragment fragment = new ThemeDiscoverListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments an empty Bundle is used, so both ids are null rather than the read
        // failing.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        GetThemeDiscoverListData data = new GetThemeDiscoverListData(arguments.getString(ALBUM_ID),
                arguments.getString(CONTENT_IDS));
        // Injection and setView run before super.onCreateView, so the adapter, list and presenter
        // fields are set by the time the base class builds the view; TAG goes into the module with
        // the ids.
        RefreshComponentManager.getInstance().plusThemeListComponent(new ThemeDiscoverListModule(getContext(), data, TAG)).inject(this);
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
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
        // Tapping the empty view asks the presenter to send the request again.
        presenter.sendRequestWhenReFetch();
    }
}
