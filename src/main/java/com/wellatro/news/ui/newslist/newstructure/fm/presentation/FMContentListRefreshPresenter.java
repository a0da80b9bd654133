/*
 * Specializes the generic RefreshPresenter for FM card lists, typed by Card, FMContentListRequest
 * and AdCardListResponse<Card>. It supplies only the refresh, load-more and update use cases.
 * @RefreshScope ties one instance to the refresh component that creates it, so objects injected
 * within that component share it.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.FMContentListRequest;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.AdCardListResponse;

@RefreshScope
public class FMContentListRefreshPresenter extends RefreshPresenter<Card, FMContentListRequest, AdCardListResponse<Card>> {
    @Inject
    public FMContentListRefreshPresenter(@NonNull FMContentListRefreshUseCase refreshUseCase,
                                         @NonNull FMContentListLoadMoreUseCase loadMoreUseCase,
                                         @NonNull FMContentListUpdateUseCase updateDataUseCase) {
        // The first and last base-constructor slots receive null, so only the three FM use cases
        // are supplied to the base class.
        super(null,refreshUseCase,loadMoreUseCase,updateDataUseCase,null);
    }

}
