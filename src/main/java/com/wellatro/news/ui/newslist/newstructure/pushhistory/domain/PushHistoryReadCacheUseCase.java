/*
 * Sets up the use case that reads cached push-history cards, wrapped as CachedNewsList<Card>, on
 * top of ReadCacheUseCase. The repository and the IO and UI schedulers come in through the
 * constructor. The transformers tagged ReadCacheUseCaseTransformers are injected afterwards
 * through setTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRepository;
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

/**
 * 读取历史推送的缓存
 *
 */
@RefreshScope
public class PushHistoryReadCacheUseCase extends ReadCacheUseCase<Card> {

    /**
     * Dagger matches schedulers by qualifier: IO is passed as threadScheduler and UI as
     * postThreadScheduler, so their position in this call decides their roles in ReadCacheUseCase.
     */
    @Inject
    public PushHistoryReadCacheUseCase(PushHistoryRepository repository,
                                       @IO Scheduler threadScheduler,
                                       @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@ReadCacheUseCaseTransformers Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
