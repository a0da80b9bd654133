/*
 * Binds the theme discover list's refresh, load-more and update use cases to the shared
 * RefreshPresenter, typed for Card items, ThemeDiscoverListRequest and ThemeDiscoverListResponse.
 * All fetch handling lives in the base class, and the RefreshScope annotation makes one instance
 * per scope.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListRequest;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListResponse;

/**
 * Refreshes, loads more of and updates a theme discover list.
 */
@RefreshScope
public class ThemeDiscoverListRefreshPresenter extends RefreshPresenter<Card, ThemeDiscoverListRequest, ThemeDiscoverListResponse> {
    @Inject
    public ThemeDiscoverListRefreshPresenter(@NonNull ThemeDiscoverListRefreshUseCase refreshUseCase,
                                     @NonNull ThemeDiscoverListLoadMoreUseCase loadMoreUseCase,
                                     @NonNull ThemeDiscoverListUpdateUseCase updateUseCase) {
        // Only the three use cases are supplied; the first and last base-class arguments are left
        // null.
        super(null, refreshUseCase, loadMoreUseCase, updateUseCase, null);
    }
}
