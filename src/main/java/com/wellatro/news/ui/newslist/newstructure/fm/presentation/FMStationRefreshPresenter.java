/*
 * Binds the station list's refresh, load-more and update use cases to the shared RefreshPresenter,
 * typed for Card items, FMStationRequest and AdCardListResponse of Card. All fetch handling lives
 * in the base class, and the RefreshScope annotation makes one instance per scope.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.FMStationRequest;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.AdCardListResponse;

/**
 * Refreshes, loads more of and updates a station list.
 */
@RefreshScope
public class FMStationRefreshPresenter extends RefreshPresenter<Card, FMStationRequest, AdCardListResponse<Card>> {
    @Inject
    public FMStationRefreshPresenter(@NonNull FMStationRefreshUseCase refreshUseCase,
                                     @NonNull FMStationLoadMoreUseCase loadMoreUseCase,
                                     @NonNull FMStationUpdateUseCase updateUseCase) {
        // Only the three use cases are supplied; the first and last base-class arguments stay
        // null.
        super(null, refreshUseCase, loadMoreUseCase, updateUseCase, null);
    }
}
