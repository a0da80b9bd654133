/*
 * Use case that refreshes the FM content list, taking an FMContentListRequest and producing an
 * AdCardListResponse of cards. Its constructor receives the content repository and the schedulers
 * chosen by @IO and @UI. Afterwards the injector calls setTransformers with the refresh
 * transformer set, the same qualifier that the category refresh use case uses.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMContentRepository;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.FMContentListRequest;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.RefreshUseCase;

/**
 * Function: Refresh use-case for Fm content list
 */
@RefreshScope
public class FMContentListRefreshUseCase extends RefreshUseCase<Card, FMContentListRequest, AdCardListResponse<Card>> {

    @Inject
    public FMContentListRefreshUseCase(FMContentRepository repository,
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
