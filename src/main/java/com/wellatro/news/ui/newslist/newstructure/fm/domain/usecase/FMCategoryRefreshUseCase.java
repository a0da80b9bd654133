/*
 * Use case that refreshes the FM category list. Injection first builds it from the category
 * repository and two schedulers, with @IO and @UI choosing which Scheduler bindings are used, and
 * then passes in the response transformer set through setTransformers. Unlike the content-list use
 * cases, its request type is plain BaseRequest.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMCategoryRepository;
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

/**
 * Function: Refresh use-case for Fm category list
 */
@RefreshScope
public class FMCategoryRefreshUseCase extends RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> {

    @Inject
    public FMCategoryRefreshUseCase(FMCategoryRepository repository,
                                    @IO Scheduler threadScheduler,
                                    @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
