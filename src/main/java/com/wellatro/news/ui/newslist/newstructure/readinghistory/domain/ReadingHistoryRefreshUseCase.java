/*
 * Refresh use case for the reading history list, built on RefreshUseCase with
 * ReadingHistoryRepository, an @IO scheduler and a @UI scheduler. Dagger constructs it and then
 * calls the @Inject setTransformers method with the set qualified by @RefreshUseCaseTransformers.
 * The override adds nothing beyond those annotations and passes the set to the base class.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.data.ReadingHistoryRepository;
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
public class ReadingHistoryRefreshUseCase
        extends RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> {
    @Inject
    public ReadingHistoryRefreshUseCase(ReadingHistoryRepository repository,
                                         @IO Scheduler threadScheduler,
                                         @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
