/*
 * Binds the generic RefreshPresenter to like-history data: Card items, BaseRequest requests and
 * AdCardListResponse results. The constructor passes the four like-history use cases to the base
 * class in the order read cache, refresh, load more and update. It passes null as the fifth
 * base-constructor argument.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;

@RefreshScope
public class LikeHistoryRefreshPresenter extends RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> {
    @Inject
    public LikeHistoryRefreshPresenter(@NonNull LikeHistoryReadCacheUseCase readCacheUseCase,
                                       @NonNull LikeHistoryRefreshUseCase refreshUseCase,
                                       @NonNull LikeHistoryLoadMoreUseCase loadMoreUseCase,
                                       @NonNull LikeHistoryUpdateUseCase updateUseCase) {
        super(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase, null);
    }
}
