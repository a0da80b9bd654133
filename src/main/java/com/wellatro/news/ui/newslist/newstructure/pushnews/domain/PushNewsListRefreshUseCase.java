/*
 * Refresh use case for the push-news list. It passes the push-news repository and the IO and UI
 * schedulers to RefreshUseCase. It overrides setTransformers only to mark it for Dagger method
 * injection, so the set bound under RefreshUseCaseTransformers reaches the base class after
 * construction.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.pushnews.data.PushNewsListRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class PushNewsListRefreshUseCase extends RefreshUseCase<Card, PushNewsListRequest, PushNewsListResponse> {

    @Inject
    public PushNewsListRefreshUseCase(PushNewsListRepository repository,
                                      @IO Scheduler threadScheduler,
                                      @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Dagger calls this after the constructor, so the base class has no transformers while its
     * constructor runs.
     */
    @Inject
    @Override
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>> observableTransformers) {
        super.setTransformers(observableTransformers);
    }
}
