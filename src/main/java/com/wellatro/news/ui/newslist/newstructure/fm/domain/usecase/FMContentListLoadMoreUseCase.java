/*
 * Use case that loads further pages of the FM content list, taking an FMContentListRequest and
 * producing an AdCardListResponse of cards. Injection gives it the content repository plus @IO and
 * @UI schedulers, then hands over its transformer set through setTransformers. It extends
 * BaseUseCase rather than RefreshUseCase, but uses the same repository type as the content refresh
 * and update use cases.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMContentRepository;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.FMContentListRequest;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseUseCase;

/**
 * Function: Load-more use-case for Fm content list
 */

@RefreshScope
public class FMContentListLoadMoreUseCase extends BaseUseCase<Card, FMContentListRequest, AdCardListResponse<Card>> {

    @Inject
    public FMContentListLoadMoreUseCase(FMContentRepository repository,
                                        @IO Scheduler threadScheduler,
                                        @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
