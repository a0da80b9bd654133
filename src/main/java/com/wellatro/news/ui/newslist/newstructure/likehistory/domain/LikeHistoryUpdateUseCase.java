/*
 * Builds the use case that applies card updates to the like-history list. It passes a
 * LikeHistoryRepository and two schedulers to
 * FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository, then receives transformers over
 * CardUpdateRequest<Card> streams through setTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.CardUpdateRequest;

@RefreshScope
public class LikeHistoryUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository {
    @Inject
    public LikeHistoryUpdateUseCase(
            LikeHistoryRepository repository,
            @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler
            ) {
        // The superclass receives the repository and schedulers unchanged, and this class keeps no
        // state of its own.
        super(repository, threadScheduler, postThreadScheduler);
    }
    @Inject
    @Override
    public void setTransformers(
            @UpdateUseCaseTransformers
            Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> updateUseCaseTransformers) {
        super.setTransformers(updateUseCaseTransformers);
    }
}
