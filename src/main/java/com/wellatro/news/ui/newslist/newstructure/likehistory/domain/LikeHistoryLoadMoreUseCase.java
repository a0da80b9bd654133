/*
 * Builds the use case that loads further pages of like-history cards. The constructor hands a
 * LikeHistoryRepository and two schedulers to BaseUseCase, and a set of transformers over
 * AdCardListResponse<Card> streams arrives afterwards through setTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.BaseUseCase;

@RefreshScope
public class LikeHistoryLoadMoreUseCase extends BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> {
    @Inject
    public LikeHistoryLoadMoreUseCase(
            LikeHistoryRepository repository,
            @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler
            ) {
        // All three arguments go to BaseUseCase unchanged, with nothing checked or wrapped here.
        super(repository, threadScheduler, postThreadScheduler);
    }
    @Inject
    @Override
    public void setTransformers(
            @LoadMoreUseCaseTransformers
            Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> loadMoreUseCaseTransformers) {
        super.setTransformers(loadMoreUseCaseTransformers);
    }
}
