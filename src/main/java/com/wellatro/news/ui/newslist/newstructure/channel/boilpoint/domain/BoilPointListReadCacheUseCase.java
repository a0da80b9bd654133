/*
 * Binds the shared ReadCacheUseCase to boil-point Card lists backed by BoilPointListRepository.
 * The @IO and @UI schedulers go in as the thread and post-thread schedulers. Transformers that
 * work on CachedNewsList<Card> arrive through method injection after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository;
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
public class BoilPointListReadCacheUseCase extends ReadCacheUseCase<Card> {

    @Inject
    public BoilPointListReadCacheUseCase(BoilPointListRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@ReadCacheUseCaseTransformers Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
