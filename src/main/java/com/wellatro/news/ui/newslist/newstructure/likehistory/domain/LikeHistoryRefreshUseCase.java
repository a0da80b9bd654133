/*
 * Builds the use case that refreshes the like-history card list. It hands a LikeHistoryRepository
 * and two schedulers to RefreshUseCase, then receives transformers over AdCardListResponse<Card>
 * streams through setTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.RefreshUseCase;

@RefreshScope
public class LikeHistoryRefreshUseCase extends RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> {
    @Inject
    public LikeHistoryRefreshUseCase(
            LikeHistoryRepository repository,
            @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler
            ) {
        // The arguments go unchanged to RefreshUseCase, and this class adds no fields.
        super(repository, threadScheduler, postThreadScheduler);
    }
    @Inject
    @Override
    public void setTransformers(
            @RefreshUseCaseTransformers
            Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> refreshUseCaseTransformers) {
        super.setTransformers(refreshUseCaseTransformers);
    }
}
