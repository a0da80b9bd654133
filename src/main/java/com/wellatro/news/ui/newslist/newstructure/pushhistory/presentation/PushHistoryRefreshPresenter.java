/*
 * Gives the shared refresh presenter the push history use cases for reading the cache, refreshing,
 * loading more and updating. All list loading behavior comes from the RefreshPresenter base class;
 * this class only picks the card, request and response types and passes the use cases to it.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;

@RefreshScope
public class PushHistoryRefreshPresenter extends RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> {

    @Inject
    public PushHistoryRefreshPresenter(@NonNull PushHistoryReadCacheUseCase readCacheUseCase,
                                       @NonNull PushHistoryRefreshUseCase refreshUseCase,
                                       @NonNull PushHistoryLoadMoreUseCase loadMoreUseCase,
                                       @NonNull PushHistoryUpdateUseCase updateUseCase) {
        // Use cases go in the order the base constructor takes them: read-cache, refresh,
        // load-more, update; the fifth argument is null, so nothing more is supplied.
        super(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase, null);
    }
}
