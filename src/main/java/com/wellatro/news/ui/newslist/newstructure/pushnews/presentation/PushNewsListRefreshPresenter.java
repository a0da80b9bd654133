/*
 * Binds the push-news refresh, load-more and update use cases into the shared RefreshPresenter
 * base, typed for Card items, PushNewsListRequest inputs and PushNewsListResponse results, with
 * one instance per RefreshScope.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListRequest;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListResponse;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class PushNewsListRefreshPresenter extends RefreshPresenter<Card, PushNewsListRequest, PushNewsListResponse> {

    @Inject
    public PushNewsListRefreshPresenter(
            @NonNull PushNewsListRefreshUseCase pushNewsListRefreshUseCase,
            @NonNull PushNewsListLoadMoreUseCase pushNewsListLoadMoreUseCase,
            @NonNull PushNewsListUpdateUseCase pushNewsListUpdateUseCase) {
        // The three use cases fill the middle constructor slots in refresh, load-more, update
        // order; the first and last slots get null.
        super(null,pushNewsListRefreshUseCase, pushNewsListLoadMoreUseCase, pushNewsListUpdateUseCase, null);
    }
}
