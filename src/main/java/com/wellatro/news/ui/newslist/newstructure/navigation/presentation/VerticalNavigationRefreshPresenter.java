/*
 * Specializes the framework's RefreshPresenter for FullContentNaviItem entries, with
 * VerticalNavigationRequest inputs and AdCardListResponse results, and hands it a
 * VerticalNavigationRefreshUseCase.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.navigation.domain.VerticalNavigationRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.navigation.domain.VerticalNavigationRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.AdCardListResponse;

@RefreshScope
public class VerticalNavigationRefreshPresenter extends RefreshPresenter<FullContentNaviItem, VerticalNavigationRequest, AdCardListResponse<FullContentNaviItem>> {

    @Inject
    public VerticalNavigationRefreshPresenter(@NonNull VerticalNavigationRefreshUseCase vnruc) {
        // Only the second base-constructor argument receives a value; the other four are passed as
        // null.
        super(null, vnruc, null, null, null);
    }
}
