/*
 * Plugs the vertical refresh, load-more and update use cases into the generic RefreshPresenter,
 * which does the paging work. Dagger builds it through its @Inject constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalRequest;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.AdCardListResponse;

/**
 * Refreshes, loads more of and updates a vertical (category) list; shared by the presenters of
 * one refresh scope.
 */
@RefreshScope
public class VerticalRefreshPresenter extends RefreshPresenter<Card, VerticalRequest, AdCardListResponse<Card>> {
    @Inject
    public VerticalRefreshPresenter(@NonNull VerticalRefreshUseCase refreshUseCase,
                                    @NonNull VerticalLoadMoreUseCase loadMoreUseCase,
                                    @NonNull VerticalUpdateUseCase updateUseCase) {
        // The base constructor's first and last arguments are passed as null, so this presenter
        // supplies only the three use cases.
        super(null, refreshUseCase, loadMoreUseCase, updateUseCase, null);
    }
}
