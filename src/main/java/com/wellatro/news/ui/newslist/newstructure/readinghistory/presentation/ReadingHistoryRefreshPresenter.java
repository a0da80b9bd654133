/*
 * Refresh presenter for the reading history list, typed on Card items, BaseRequest requests and
 * AdCardListResponse<Card> responses. The injected constructor hands the refresh and load-more use
 * cases to RefreshPresenter.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.domain.ReadingHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.domain.ReadingHistoryRefreshUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;

@RefreshScope
public class ReadingHistoryRefreshPresenter extends RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> {

    @Inject
    public ReadingHistoryRefreshPresenter(@NonNull ReadingHistoryRefreshUseCase refreshUseCase,
                                          @NonNull ReadingHistoryLoadMoreUseCase loadMoreUseCase) {
        // Only the second and third constructor arguments are filled; the first, fourth and fifth
        // are passed as null, so RefreshPresenter receives no object for them.
        super(null, refreshUseCase, loadMoreUseCase, null, null);
    }
}
