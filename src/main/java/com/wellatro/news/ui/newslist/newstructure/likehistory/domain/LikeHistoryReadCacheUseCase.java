/*
 * Builds the use case that reads like-history cards from cache. It passes a LikeHistoryRepository
 * and two schedulers to ReadCacheUseCase<Card>, then receives transformers over
 * CachedNewsList<Card> streams through setTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.ReadCacheUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.CachedNewsList;
import unnamed.ReadCacheUseCase;

@RefreshScope
public class LikeHistoryReadCacheUseCase extends ReadCacheUseCase<Card> {
    @Inject
    public LikeHistoryReadCacheUseCase(
            LikeHistoryRepository repository,
            @IO Scheduler threadScheduler,
            @UI Scheduler postThreadScheduler
            ) {
        // The arguments go straight to ReadCacheUseCase, and this class adds no state of its own.
        super(repository, threadScheduler, postThreadScheduler);
    }
    @Inject
    @Override
    public void setTransformers(
            @ReadCacheUseCaseTransformers
            Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> readCacheUseCaseTransformers) {
        super.setTransformers(readCacheUseCaseTransformers);
    }
}
