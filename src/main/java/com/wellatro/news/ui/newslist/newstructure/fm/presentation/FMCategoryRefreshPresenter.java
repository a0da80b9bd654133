/*
 * Refresh presenter for the FM category list; it is driven only by FMCategoryRefreshUseCase and is
 * marked RefreshScope.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMCategoryRefreshUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;

@RefreshScope
public class FMCategoryRefreshPresenter extends RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> {

    @Inject
    public FMCategoryRefreshPresenter(@NonNull FMCategoryRefreshUseCase refreshUseCase) {
        // Only the refresh use case argument is filled; the other four base-constructor arguments
        // are passed as null.
        super(null, refreshUseCase, null, null, null);
    }

}
