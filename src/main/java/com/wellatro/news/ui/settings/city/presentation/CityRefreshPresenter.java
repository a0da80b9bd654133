/*
 * Refresh presenter of the city list. Only the refresh and get-list use cases are passed to the
 * base constructor; its other three slots are null.
 */
package com.wellatro.news.ui.settings.city.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.City;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.CityGetListUseCase;
import unnamed.CityRefreshUseCase;

/**
 * Loads the city list: refresh and get-list only, no cache, load-more or update.
 */
@RefreshScope
public class CityRefreshPresenter extends RefreshPresenter<City, BaseRequest, AdCardListResponse<City>> {

    @Inject
    public CityRefreshPresenter(@NonNull CityRefreshUseCase refreshUseCase, CityGetListUseCase getListUseCase) {
        super(null, refreshUseCase, null, null, getListUseCase);
    }
}
