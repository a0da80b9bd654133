/*
 * Makes the cache-reading use case of NormalReadCacheUseCase injectable for DNRListListRepository
 * and adds no behaviour of its own. The constructor forwards the repository and the @IO and @UI
 * schedulers, and the setter forwards the transformer set that applies to CachedNewsList<Card>
 * streams.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListListRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.ReadCacheUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.CachedNewsList;

@RefreshScope
public class DNRListCacheUseCase extends NormalReadCacheUseCase {

    /**
     * Nothing is stored here; all three arguments go straight to the superclass.
     */
    @Inject
    public DNRListCacheUseCase(DNRListListRepository repository,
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
