/*
 * City list page on the refresh-fragment base. newInstance puts the current city and the
 * request-city-only flag into the arguments. onCreateView builds a city component from them and
 * injects the presenter, adapter and list, which the create methods then hand to the base.
 * Pull-to-refresh and load-more are off, so the list loads only through the presenter, and tapping
 * the empty view retries.
 */
package com.wellatro.news.ui.settings.city.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.data.City;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.refreshcomponent.base.BaseRefreshFragment;

import javax.inject.Inject;

import unnamed.CityAdapter;
import unnamed.CityModule;

/**
 * List of the bundled cities (args: the current city, whether a pick only returns the city).
 */
public class CityFragment extends BaseRefreshFragment<City> {
    private static final String ARG_CURRENT_CITY = "current_city";
    private static final String ARG_REQUEST_CITY_ONLY = "request_city_only";

    @Inject
    public CityPresenter presenter;
    @Inject
    public CityAdapter adapter;
    @Inject
    public CityRefreshView refreshView;

    /**
     * The current city may be null; the flag picks between returning the city and switching the
     * local channel.
     */
    public static CityFragment newInstance(@Nullable City currentCity, boolean requestCityOnly) {
        CityFragment fragment = new CityFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CURRENT_CITY, currentCity);
        args.putBoolean(ARG_REQUEST_CITY_ONLY, requestCityOnly);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments behave as an empty bundle: no current city (null) and requestCityOnly
        // false.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Injected before super.onCreateView, which asks for the presenter, list and adapter.
        RefreshComponentManager.getInstance()
                .plusCityComponent(new CityModule((AppCompatActivity) getActivity(),
                        (City) args.getSerializable(ARG_CURRENT_CITY), args.getBoolean(ARG_REQUEST_CITY_ONLY)))
                .inject(this);
        // The fragment becomes the presenter's lifecycle owner, which getLifecycleOwner hands out.
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * With both switches off, the only loads are the presenter's initialize and clickRefresh.
     */
    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }

    @Override
    public void onEmptyViewClick() {
        // Tapping the empty view reloads the list with the loading animation.
        presenter.clickRefresh();
    }

    @Override
    public CityPresenter createRefreshPagePresenter() {
        // The create methods return the injected fields, so they hold values only after
        // onCreateView has injected them.
        return presenter;
    }

    @Override
    public CityAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public CityRefreshView createRefreshList() {
        return refreshView;
    }
}
